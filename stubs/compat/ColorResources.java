package compat;

import android.content.Context;

/** Stand-in for AndroidX's ContextCompat colour lookup. */
public final class ColorResources {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
