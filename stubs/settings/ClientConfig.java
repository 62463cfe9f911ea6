package settings;

/** Stand-in for GMS client settings; the app declares it, nothing calls it. */
public final class ClientConfig {
}
