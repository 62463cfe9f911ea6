package setup;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Stand-in for AndroidX's splash-screen set-up of an activity: install() puts the theme that
 * follows the splash in place.
 */
public class SetupTask {
    public final Activity activity;

    public SetupTask(int kind, Activity activity) {
        this.activity = activity;
    }

    /** Applies the theme named by the splash theme's postSplashScreenTheme attribute, if any. */
    public void install() {
        int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId);
        }
    }
}
