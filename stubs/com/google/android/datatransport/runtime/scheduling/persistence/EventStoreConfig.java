package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for datatransport's event-store config: the most events one batch loads. */
public final class EventStoreConfig {
    public final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
