/*
 * Holds creation values in an insertion-ordered map; equality, hash and string form all come from
 * that map, while subclasses define lookup through get.
 */
package app.creation;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    /**
     * Equal only to another CreationExtras whose map holds equal entries, whatever the subclass.
     */
    public final boolean equals(Object object) {
        if (object instanceof CreationExtras) {
            LinkedHashMap other = ((CreationExtras) object).extras;
            if (Intrinsics.areEqual(this.extras, other)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return extras.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }

    public abstract Object get(ExtrasKey key);
}
