/*
 * Threshold rule for numbers: the limit string is parsed once into a BigInteger, and any value
 * strictly below it fails with code.
 */
package app.money3;

import java.math.BigInteger;
import java.util.Objects;

import efs.validation.ValidateResult;

public final class Limit {
    public final String code;
    public final BigInteger maxValue;

    public Limit(final String code, final String value) {
        this.code = Objects.requireNonNull(code);
        // new BigInteger throws NumberFormatException at construction for a non-integer string
        // such as "1.5".
        this.maxValue = new BigInteger(Objects.requireNonNull(value));
    }

    public static ValidateResult validate(final Limit field, final BigInteger value) {
        // compareTo is negative only when value is below maxValue. With maxValue 10, a value of 9
        // fails while 10 and 11 pass; a null value passes.
        if (value != null && value.compareTo(field.maxValue) <= -1) {
            return ValidateResult.invalid(field.code);
        }
        return ValidateResult.valid();
    }

    // The quantity field's minimum rule (workflow.amount.widget.ValidationRules) binds these
    // three stages; each is the check above.
    public ValidateResult onFocusLoss(final Object value) {
        // The cast throws ClassCastException if the field passes anything other than a BigInteger.
        return validate(this, (BigInteger) value);
    }

    public ValidateResult validateNumericData(final Object value) {
        return validate(this, (BigInteger) value);
    }

    public ValidateResult complete(final Object value) {
        return validate(this, (BigInteger) value);
    }
}
