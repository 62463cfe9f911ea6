package navcontext;

import android.content.Context;

/** Stand-in for AndroidX Navigation's context holder. */
public final class NavigationContext {
    public final Context context;

    public NavigationContext(Context context) {
        this.context = context;
    }
}
