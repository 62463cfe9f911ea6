package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

/** Stand-in for datatransport's transport context: backend name, extras and priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static Builder builder() {
        Builder builder = new Builder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    public static final class Builder {
        /**
         * Public fields stand in for the builder's setExtras and setPriority.
         */
        public String backendName;
        public byte[] extras;
        public Priority priority;

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public TransportContext build() {
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new TransportContext(backendName, extras, priority);
        }
    }
}
