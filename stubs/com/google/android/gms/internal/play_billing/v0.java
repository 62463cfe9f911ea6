package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

import kotlin.Pair;

/** Stand-in for two library helpers under one name: the base of API client builders, and bundleOf (of text values). */
public abstract class v0 {
    public static Bundle g(Pair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            if (pair.getSecond() != null && !(pair.getSecond() instanceof String)) {
                throw new IllegalArgumentException("Illegal value type " + pair.getSecond().getClass().getName() + " for key \"" + pair.getFirst() + '"');
            }
            bundle.putString((String) pair.getFirst(), (String) pair.getSecond());
        }
        return bundle;
    }
}
