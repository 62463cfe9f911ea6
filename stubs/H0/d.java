package H0;

/** Stand-in for datatransport's reason for dropping events. */
public enum d {
    INVALID_PAYLOD
}
