/*
 * Extras that start as a copy of another CreationExtras' map and answer get by looking up that
 * map.
 */
package app.creation;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        LinkedHashMap initial = initialExtras.extras;
        Intrinsics.checkNotNullParameter(initial, "initialExtras");
        super.extras.putAll(initial);
    }

    public final Object get(ExtrasKey key) {
        return extras.get(key);
    }

    /**
     * Ignores mode and starts from the entries of EmptyExtras.INSTANCE.
     */
    public MutableCreationExtras(int mode) {
        this(EmptyExtras.INSTANCE);
    }
}
