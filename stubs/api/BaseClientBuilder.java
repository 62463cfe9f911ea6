package api;

/** Stand-in for the base of GMS API client builders; the app extends it, nothing calls it. */
public abstract class BaseClientBuilder {
}
