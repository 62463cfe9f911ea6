package api;

/** Stand-in for a GMS connection callback type; the app declares it, nothing calls it. */
public interface ConnectionCallback {
}
