package app.billing;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.renbeza.device.encryption.checker.SupportFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import compat.FontCallback;

import concurrent.SerialExecutor;

import fragments.FragmentOperation;
import fragments.SpecialEffectsController;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A multi-purpose Runnable. The kind decides how payload and argument are cast, so each
 * construction must pair them to match.
 */
public final class TaskRunnable implements Runnable {

    @Override
    public final void run() {

        Object object1;

        switch (this.kind) {

            case 0:
                String string3;

                object1 = (BillingState) this.payload;
                BillingResult billingResult = (BillingResult) this.argument;
                SupportCallback bridge = (SupportCallback) ((BillingState) object1).callback;
                string3 = billingResult.debugMessage;

                bridge.showMessage("Acknowledgement failed: " + string3);
                return;
            case 1:

                object1 = (BillingState) this.payload;
                String string = (String) this.argument;
                SupportCallback bridge2 = (SupportCallback) ((BillingState) object1).callback;

                bridge2.showMessage("Product not found: " + string);
                return;

            case 2:
                FontCallback fontCallback = (FontCallback) this.payload;
                fontCallback.onFontRetrieved((Typeface) this.argument);
                return;

            case 3:
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) this.payload;
                JobParameters jobParams = (JobParameters) this.argument;
                int z = JobInfoSchedulerService.b;
                // Passing false tells the job scheduler not to reschedule this job.
                jobService.jobFinished(jobParams, false);
                return;

            case 4:

                ArrayList arrayList2 = (ArrayList) this.payload;
                FragmentOperation fragmentOp2 = (FragmentOperation) this.argument;
                // The contains check makes a second run a no-op, so the operation is applied only
                // once.
                if (arrayList2.contains(fragmentOp2)) {
                    arrayList2.remove(fragmentOp2);
                    View view = fragmentOp2.fragment.getView();
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    FragmentOperation.applyState(view, fragmentOp2.finalState);
                }
                return;

            case 5:

                SerialExecutor n2 = (SerialExecutor) this.payload;

                Runnable shouldStopRunnable = (Runnable) this.argument;

                // The finally block makes n2.scheduleNext() run even if the wrapped runnable throws.
                try {
                    shouldStopRunnable.run();
                } finally {
                    n2.scheduleNext();
                }

                return;

            default:


                SupportCallback bridge1 = (SupportCallback) this.payload;
                String sku = (String) this.argument;

                android.content.Context context = ((SupportFragment) bridge1.fragment).context;
                // Duration 0 is Toast.LENGTH_SHORT. The thank-you message in SupportTask uses 1,
                // LENGTH_LONG.
                Toast.makeText(context, "Purchase failed: " + sku, 0).show();
        }
    }

    public final int kind;
    public final Object payload;
    public final Object argument;

    public TaskRunnable(Object payload, int kind, Object argu) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argu;
    }

    /**
     * Always builds kind 4, the fragment operation task.
     */
    public TaskRunnable(ArrayList list0, FragmentOperation fragmentOp, SpecialEffectsController fragmentOnBackRunnable) {
        this.kind = 4;
        this.payload = list0;
        this.argument = fragmentOp;
    }
}
