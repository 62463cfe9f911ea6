package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Stand-in for datatransport's uploader: the event store and the client-health store. */
public final class Uploader {
    public final EventStore eventStore;
    public final EventStore clientHealthMetricsStore;

    public Uploader(EventStore eventStore, EventStore clientHealthMetricsStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
