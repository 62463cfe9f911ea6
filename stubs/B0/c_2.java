package B0;

/** Stand-in for datatransport's event priority. */
public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
