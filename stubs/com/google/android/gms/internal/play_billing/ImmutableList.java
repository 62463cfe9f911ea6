/*
 * Copies a list into an unmodifiable one.
 */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's immutable list. */
public final class ImmutableList {
    public static List copyOf(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
