package com.google.android.gms.internal.play_billing;

import android.os.Bundle;

import tuples.ValuePair;

/** Stand-in for two library helpers under one name: the base of API client builders, and bundleOf (of text values). */
public abstract class v0 {
    public static Bundle g(ValuePair[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (ValuePair pair : pairs) {
            if (pair.second != null && !(pair.second instanceof String)) {
                throw new IllegalArgumentException("Illegal value type " + pair.second.getClass().getName() + " for key \"" + pair.first + '"');
            }
            bundle.putString((String) pair.first, (String) pair.second);
        }
        return bundle;
    }
}
