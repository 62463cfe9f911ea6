package fragments;

import android.util.Log;

/** Stand-in for AndroidX's FragmentManager logging switch. */
public final class FragmentLogging {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
