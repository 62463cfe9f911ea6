package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for datatransport's event-store type; the SQLite store is the one there is. */
public interface EventStore {
}
