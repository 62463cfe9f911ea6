package L0;

/** Stand-in for datatransport's event-store config: the most events one batch loads (b). */
public final class a_2 {
    public final int b;

    public a_2(int loadBatchSize) {
        this.b = loadBatchSize;
    }
}
