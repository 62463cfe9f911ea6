package collections;

import java.util.ArrayDeque;

import navigation.BackStackEntry;

/** Stand-in for Kotlin's ArrayDeque as the back stack: last() is the top entry. */
public final class EntryDeque extends ArrayDeque<BackStackEntry> {
    public BackStackEntry last() {
        return getLast();
    }
}
