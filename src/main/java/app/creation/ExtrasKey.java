package app.creation;

/** A key of creation extras; keys match by identity. */
public interface ExtrasKey {
}
