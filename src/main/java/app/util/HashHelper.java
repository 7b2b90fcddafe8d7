package app.util;

import java.util.Arrays;

/**
 * Hash codes of several values taken together.
 */
public final class HashHelper {

    private HashHelper() {
    }

    /** The hash of the values in order, as Arrays.hashCode gives it; nulls hash as 0. */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
