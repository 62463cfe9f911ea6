package splash;

import android.app.Activity;

import setup.SetupTask;

/** Stand-in for the splash-screen set-up on API 31 and newer; the theme switch is the same. */
public final class PlatformSetupTask extends SetupTask {
    public PlatformSetupTask(Activity activity) {
        super(31, activity);
    }
}
