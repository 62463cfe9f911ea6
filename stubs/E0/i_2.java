package E0;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for datatransport's event: transport name, payload and metadata. */
public final class i_2 {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public i_2(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = new TreeMap<>(metadata);
    }

    /** A builder that starts from this event. */
    public h_2 c() {
        return new h_2(this);
    }
}
