/*
 * Collects one initializer per class key and turns them into an InitializerViewModelFactory;
 * addInitializer fills the map, and build copies its values into an array in the map's iteration
 * order.
 */
package app.creation;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import setup.InitializerViewModelFactory;

public final class InitializerBuilder {
    public final LinkedHashMap initializers;

    public InitializerBuilder(int mode) {
        // Mode 1 keeps the entries in access order
        switch (mode) {
            case 1:
                initializers = new LinkedHashMap(0, 0.75f, true);
                return;
            default:
                initializers = new LinkedHashMap();
                return;
        }
    }

    /**
     * Rejects a second initializer for a class already present and names the Java class in the
     * exception, so each key maps to exactly one entry.
     */
    public void addInitializer(KClass clazz, Function1 initializer) {
        Map map = this.initializers;
        if (map.containsKey(clazz)) {
            String message = "A `initializer` with the same `clazz` has already been added: " + JvmClassMappingKt.getJavaClass(clazz).getName() + ".";
            throw new IllegalArgumentException(message);
        }
        map.put(clazz, new InitializerEntry(clazz, initializer));
    }

    public InitializerViewModelFactory build() {
        Collection collection = initializers.values();
        Intrinsics.checkNotNullParameter(collection, "initializers");
        InitializerEntry[] entries;
        // The factory gets its own array copy, so later addInitializer calls do not change a
        // factory that is already built.
        return new InitializerViewModelFactory(Arrays.copyOf(entries = (InitializerEntry[]) collection.toArray(new InitializerEntry[0]), entries.length));
    }
}
