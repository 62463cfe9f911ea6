package Y;

import android.util.Log;

/** Stand-in for AndroidX's FragmentManager logging switch. */
public final class L_2 {
    public static boolean G(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
