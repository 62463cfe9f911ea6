package com.google.android.datatransport.runtime;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for datatransport's event: transport name, payload and metadata. */
public final class EventInternal {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventInternal(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = new TreeMap<>(metadata);
    }

    /** A builder that starts from this event. */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Adds metadata to an event and builds the new event. */
    public static final class Builder {
        private final EventInternal event;
        private final TreeMap<String, String> metadata;

        Builder(EventInternal event) {
            this.event = event;
            this.metadata = new TreeMap<>(event.metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(event.transportName, event.payload, metadata);
        }
    }
}
