package runtime;

/** Stand-in for Kotlin's class reference: equal for the same Java class. */
public final class ClassHandle {
    public final Class<?> jClass;

    public ClassHandle(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassHandle && ((ClassHandle) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
