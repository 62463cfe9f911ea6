package app.creation;

import functions.InitializerFunction;

import runtime.ClassHandle;

/**
 * Pairs a class handle with its initializer; both fields are fixed after construction.
 */
public final class InitializerEntry {
    public final ClassHandle clazz;
    public final InitializerFunction initializer;

    public InitializerEntry(ClassHandle clazz, InitializerFunction initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
