package saved;

import java.util.LinkedHashMap;

import base.StateSaver;

/** Stand-in for AndroidX's SavedStateRegistry: providers registered under unique keys. */
public final class SavedStateRegistry {
    public final LinkedHashMap<String, StateSaver> providers = new LinkedHashMap<>();

    public void register(String key, StateSaver provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }
}
