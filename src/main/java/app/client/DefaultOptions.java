/*
 * A singleton option value whose equals and hashCode read no instance state.
 */
package app.client;

import common.ObjectUtil;

import java.util.Arrays;

public final class DefaultOptions {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DefaultOptions)) {
            return false;
        }
        // Each check passes the same pair of nulls, so the result never depends on either instance
        // once the type test passes.
        return ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null);
    }

    /**
     * Builds the same nine-element array on every call, so all instances share one hash, in step
     * with the state-free equals.
     */
    public final int hashCode() {
        Object[] values = new Object[9];
        Boolean falseValue = Boolean.FALSE;
        values[0] = falseValue;
        values[1] = falseValue;
        values[2] = null;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
