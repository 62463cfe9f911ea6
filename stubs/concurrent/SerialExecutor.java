package concurrent;

import app.billing.TaskRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for a serial executor: one task at a time, in order, on the given executor. */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new TaskRunnable(this, 5, task));
        if (active == null) {
            scheduleNext();
        }
    }

    /** Starts the next task, if any. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
