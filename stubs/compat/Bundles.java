package compat;

import android.os.Bundle;

import kotlin.Pair;

/** Stand-in for AndroidX's bundleOf (of text values). */
public final class Bundles {
    public static Bundle bundleOf(Pair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            // Throws for non-text values, which AndroidX's bundleOf accepts.
            if (pair.getSecond() != null && !(pair.getSecond() instanceof String)) {
                throw new IllegalArgumentException("Illegal value type " + pair.getSecond().getClass().getName() + " for key \"" + pair.getFirst() + '"');
            }
            bundle.putString((String) pair.getFirst(), (String) pair.getSecond());
        }
        return bundle;
    }
}
