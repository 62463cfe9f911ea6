package L0;

/** Stand-in for datatransport's event-store type; the SQLite store (i_2) is the one there is. */
public interface c_2 {
}
