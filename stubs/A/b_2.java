package A;

import android.content.Context;

import compat.ColorResources;

/** Stand-in for AndroidX's colour lookup under its short name; it hands on to ColorResources. */
public final class b_2 {
    public static int a(Context context, int id) {
        return ColorResources.getColor(context, id);
    }
}
