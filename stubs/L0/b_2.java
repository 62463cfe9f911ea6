package L0;

/** Stand-in for datatransport's stored event: its row id (a), context (b) and event (c). */
public final class b_2 {
    public final long a;
    public final E0.j_2 b;
    public final E0.i_2 c;

    public b_2(long id, E0.j_2 transportContext, E0.i_2 event) {
        this.a = id;
        this.b = transportContext;
        this.c = event;
    }
}
