package setup;

import android.app.Activity;
import android.util.TypedValue;

import app.creation.InitializerEntry;

/**
 * Stand-in for two AndroidX helpers under one name: the splash-screen set-up of an activity
 * (install() puts the theme that follows the splash in place), and the factory built from a list
 * of initializers, which keeps the entries.
 */
public class SetupTask {
    public final Activity activity;
    public final InitializerEntry[] entries;

    public SetupTask(int kind, Activity activity) {
        this.activity = activity;
        this.entries = null;
    }

    public SetupTask(InitializerEntry[] entries) {
        this.activity = null;
        this.entries = entries;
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
