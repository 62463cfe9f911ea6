package common;

import java.util.Objects;

/** Stand-in for a GMS equality helper. */
public final class ObjectUtil {
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
