package app.money3;

import java.math.BigInteger;
import java.util.Objects;

import efs.validation.ValidateResult;

public final class Balance {
    public final String key;
    public final BigInteger value;

    public Balance(final String key, final String value) {
        this.key = Objects.requireNonNull(key);
        // Value must be a base-10 integer string: null throws NullPointerException, other text
        // NumberFormatException.
        this.value = new BigInteger(Objects.requireNonNull(value));
    }

    /**
     * The quantity field's maximum rule: a value above value fails with key; equal, smaller or
     * null pass.
     */
    public ValidateResult validateNumericData(final Object amount) {
        if (amount != null && ((BigInteger) amount).compareTo(value) > 0) {
            return ValidateResult.invalid(key);
        }
        return ValidateResult.valid();
    }

    public ValidateResult complete(final Object amount) {
        return validateNumericData(amount);
    }
}
