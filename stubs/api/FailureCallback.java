package api;

/** Stand-in for a GMS connection-failure callback type; the app declares it, nothing calls it. */
public interface FailureCallback {
}
