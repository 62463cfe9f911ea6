package runtime;

import java.util.Objects;

/** Stand-in for Kotlin's runtime checks. */
public final class ValueChecks {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
