package L0;

/** Stand-in for datatransport's function run in a database transaction. */
public interface g {
    Object apply(Object database);
}
