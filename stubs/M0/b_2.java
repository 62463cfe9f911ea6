package M0;

/** Stand-in for datatransport's critical section, run under the store's guard. */
public interface b_2 {
    Object a();
}
