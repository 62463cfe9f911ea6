package com.google.android.datatransport.runtime.synchronization;

/** Stand-in for datatransport's synchronization guard. */
public interface SynchronizationGuard {
    /** A critical section, run under the store's guard. */
    interface CriticalSection {
        Object execute();
    }
}
