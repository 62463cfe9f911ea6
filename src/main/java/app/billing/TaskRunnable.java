/*
 * Small deferred actions, picked by kind, that read their inputs from the untyped payload and
 * argument. Kinds 0, 1 and the default report billing errors to the user. Kind 2 delivers a loaded
 * font and kind 3 closes a finished scheduler job. Kind 4 settles a fragment operation, and kind 5
 * runs a task and then advances a serial executor.
 */
package app.billing;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import compat.FontCallback;

import concurrent.SerialExecutor;

import fragments.FragmentOperation;
import fragments.SpecialEffectsController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {

    @Override
    public final void run() {

        switch (this.kind) {

            case 0:
                // Kinds 0 and 1 expect a BillingState payload whose callback shows the message.
                BillingResult billingResult = (BillingResult) this.argument;
                SupportCallback bridge = ((BillingState) this.payload).callback;

                bridge.showMessage("Acknowledgement failed: " + billingResult.debugMessage);
                return;
            case 1:

                String productId = (String) this.argument;
                SupportCallback bridge2 = ((BillingState) this.payload).callback;

                bridge2.showMessage("Product not found: " + productId);
                return;

            case 2:
                FontCallback fontCallback = (FontCallback) this.payload;
                fontCallback.onFontRetrieved((Typeface) this.argument);
                return;

            case 3:
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) this.payload;
                JobParameters jobParams = (JobParameters) this.argument;
                // Passing false tells the job scheduler not to reschedule the job.
                jobService.jobFinished(jobParams, false);
                return;

            case 4:

                ArrayList operations = (ArrayList) this.payload;
                FragmentOperation operation = (FragmentOperation) this.argument;
                // The contains check applies the state at most once; a second run finds the
                // operation already removed and does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.fragment.getView();
                    // The fragment must still have a view; a null view fails this check with
                    // NullPointerException.
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    FragmentOperation.applyState(view, operation.finalState);
                }
                return;

            case 5:

                SerialExecutor executor = (SerialExecutor) this.payload;

                Runnable task = (Runnable) this.argument;

                // The finally block makes executor.scheduleNext() run even if the wrapped runnable throws.
                try {
                    task.run();
                } finally {
                    executor.scheduleNext();
                }

                return;

            default:


                // Default kind: payload is the callback and argument the failed product id, shown
                // in a short toast.
                SupportCallback bridge1 = (SupportCallback) this.payload;
                String sku = (String) this.argument;

                android.content.Context context = bridge1.fragment.context;
                Toast.makeText(context, "Purchase failed: " + sku, Toast.LENGTH_SHORT).show();
        }
    }

    public final int kind;
    public final Object payload;
    public final Object argument;

    /**
     * Argument order is payload, kind, argument.
     */
    public TaskRunnable(Object payload, int kind, Object argument) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Sets kind 4; the controller argument is not stored.
     */
    public TaskRunnable(ArrayList operations, FragmentOperation fragmentOp, SpecialEffectsController controller) {
        this.kind = 4;
        this.payload = operations;
        this.argument = fragmentOp;
    }
}
