package api;

/** Stand-in for a GMS API client type; the app declares it, nothing calls it. */
public interface ApiClient {
}
