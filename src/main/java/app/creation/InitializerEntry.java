/*
 * Pairs a class key with the Function1 that initializes it, as InitializerBuilder stores them.
 */
package app.creation;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class InitializerEntry {
    public final KClass clazz;
    public final Function1 initializer;

    public InitializerEntry(KClass clazz, Function1 initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
