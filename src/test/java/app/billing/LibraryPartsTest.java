/*
 * Calls library helper branches directly under Robolectric: the event store loading a batch,
 * deleting events and adding dropped counts, then a fragment state operation, an animator cancel,
 * serial executor scheduling, font delivery and job completion. Each check builds the objects the
 * library would build and asserts only on visible results: database rows, view visibility,
 * animator state, queue sizes and the service shadow.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import compat.FontCallback;

import concurrent.SerialExecutor;

import fragments.FragmentOperation;
import fragments.ScreenFragment;
import fragments.SpecialEffectsController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library branches merged into ActionHandler and TaskRunnable, called as their libraries call them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Inserts one raw row into the events table for backend "cct" and transport "log", with the
     * priority stored by ordinal and a one-byte payload. It returns the new row id, or -1 if the
     * insert fails.
     */
    private static long event(SQLiteDatabase db, Priority priority) {
        ContentValues row = new ContentValues();
        row.put("backend_name", "cct");
        row.put("priority", priority.ordinal());
        row.put("transport_name", "log");
        row.put("payload", new byte[]{1});
        return db.insert("events", null, row);
    }

    @Test
    public void eventStoreLoadsDeletesAndCountsDropped() {
        SQLiteEventStore store = new SQLiteEventStore(RuntimeEnvironment.getApplication(), new EventStoreConfig(3));
        SQLiteDatabase db = store.getDb();
        long first = event(db, Priority.DEFAULT);
        long second = event(db, Priority.DEFAULT);
        long high = event(db, Priority.HIGHEST);
        long low = event(db, Priority.VERY_LOW);
        ContentValues metadata = new ContentValues();
        metadata.put("event_id", low);
        metadata.put("name", "source");
        metadata.put("value", "app");
        db.insert("event_metadata", null, metadata);

        // The expected batch is first, second and low in id order, leaving out the HIGHEST event;
        // only low carries the metadata row.
        List batch = (List) new ActionHandler(store, 0, TransportContext.builder().setBackendName("cct").build()).apply(db);
        assertEquals(3, batch.size());
        assertEquals(Arrays.asList(first, second, low), Arrays.asList(((PersistedEvent) batch.get(0)).id, ((PersistedEvent) batch.get(1)).id, ((PersistedEvent) batch.get(2)).id));
        assertEquals("app", ((PersistedEvent) batch.get(2)).event.metadata.get("source"));
        assertTrue(((PersistedEvent) batch.get(0)).event.metadata.isEmpty());

        Uploader uploader = new Uploader(store, store);
        // Kind 1 deletes the listed ids: four rows minus two leaves two.
        new ActionHandler(uploader, 1, Arrays.asList(first, second)).execute();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        HashMap dropped = new HashMap();
        dropped.put("log", 2);
        // Reporting the same map twice gives 4, not 2, so each report adds its counts to the
        // stored total.
        new ActionHandler(uploader, 0, dropped).execute();
        new ActionHandler(uploader, 0, dropped).execute();
        try (Cursor counts = db.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[]{"log"})) {
            assertTrue(counts.moveToFirst());
            assertEquals(4, counts.getLong(0));
        }
    }

    @Test
    public void fragmentFontAndSchedulerTasks() {
        View view = new View(RuntimeEnvironment.getApplication());
        ScreenFragment fragment = new ScreenFragment() {
            @Override
            public View getView() {
                return view;
            }
        };
        FragmentOperation operation = new FragmentOperation(View.GONE, fragment);
        ArrayList awaiting = new ArrayList(Arrays.asList(operation));
        // The first run applies GONE. After the view is set back to VISIBLE, the second run leaves
        // it alone, so the operation is applied only once.
        Runnable applyState = new TaskRunnable(awaiting, operation, new SpecialEffectsController());
        applyState.run();
        assertEquals(View.GONE, view.getVisibility());
        view.setVisibility(View.VISIBLE);
        applyState.run();
        assertEquals(View.VISIBLE, view.getVisibility());

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.start();
        // Cancelling stops the animator and leaves it at its end value, 1.
        new ActionHandler(animator, 0, operation).onCancel();
        assertFalse(animator.isRunning());
        assertEquals(1f, (float) animator.getAnimatedValue(), 0f);

        ArrayList<Runnable> queue = new ArrayList<>();
        // The executor hands tasks to queue::add, which never runs them, so the queue records only
        // what was scheduled.
        SerialExecutor serial = new SerialExecutor(queue::add);
        serial.execute(() -> {
        });
        serial.execute(() -> {
        });
        // Two executes schedule just one task; the second waits until the first finishes.
        assertEquals(1, queue.size());
        // Kind 5 runs the task and schedules the next waiting one even though the task throws,
        // which takes the queue from 1 to 2.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(serial, 5, (Runnable) () -> {
            throw new IllegalStateException("task");
        }).run());
        assertEquals(2, queue.size());

        Typeface[] retrieved = new Typeface[1];
        new TaskRunnable(new FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                retrieved[0] = typeface;
            }
        }, 2, Typeface.MONOSPACE).run();
        assertEquals(Typeface.MONOSPACE, retrieved[0]);

        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Kind 3 with null params finishes the job without asking for a reschedule.
        new TaskRunnable(service, 3, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
