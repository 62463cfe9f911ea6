package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for datatransport's record of dropped events. */
public final class LogEventDropped {
    /** Why events were dropped. */
    public enum Reason {
        INVALID_PAYLOD
    }
}
