package K0;

import L0.c_2;

/** Stand-in for datatransport's uploader: the event store (c) and the client-health store (i). */
public final class j_2 {
    public final c_2 c;
    public final c_2 i;

    public j_2(c_2 eventStore, c_2 clientHealthStore) {
        this.c = eventStore;
        this.i = clientHealthStore;
    }
}
