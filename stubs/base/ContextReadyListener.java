package base;

import android.content.Context;

/** Stand-in for AppCompat's context-available listener: it sets up the activity's delegate. */
public final class ContextReadyListener {
    public final BaseActivity activity;

    public ContextReadyListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.activityDelegate();
    }
}
