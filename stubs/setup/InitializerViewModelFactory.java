package setup;

import app.creation.InitializerEntry;

/** Stand-in for AndroidX's factory built from a list of initializers; it keeps the entries. */
public final class InitializerViewModelFactory {
    public final InitializerEntry[] entries;

    public InitializerViewModelFactory(InitializerEntry[] entries) {
        this.entries = entries;
    }
}
