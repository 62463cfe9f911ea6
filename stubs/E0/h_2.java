package E0;

import java.util.TreeMap;

/** Stand-in for datatransport's event builder: adds metadata (a) and builds the event (c). */
public final class h_2 {
    private final i_2 event;
    private final TreeMap<String, String> metadata;

    h_2(i_2 event) {
        this.event = event;
        this.metadata = new TreeMap<>(event.metadata);
    }

    public h_2 a(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public i_2 c() {
        return new i_2(event.transportName, event.payload, metadata);
    }
}
