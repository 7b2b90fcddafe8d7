package app.money3;

import java.math.BigInteger;
import java.util.Objects;

public final class Balance {
    public final String key;
    public final BigInteger value;

    public Balance(final String key, final String value) {
        this.key = Objects.requireNonNull(key);
        // Value must be a base-10 integer string: null throws NullPointerException, other text
        // NumberFormatException.
        this.value = new BigInteger(Objects.requireNonNull(value));
    }
}
