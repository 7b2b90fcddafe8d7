/*
 * Required-value rule: validation fails with code when the value is null or its string form is
 * empty, and passes otherwise.
 */
package app.money3;

import java.util.Objects;

import efs.validation.ValidateResult;

public final class Currency2 {

    public final String code;

    public Currency2(final String code) {
        // A null code throws NullPointerException at construction.
        this.code = Objects.requireNonNull(code);
    }

    /**
     * The quantity field's required rule: a missing value fails with code.
     */
    public ValidateResult validateAsString(final Object value) {
        // Any non-null object passes once its toString is non-empty; for example 0 passes as "0",
        // and " " passes too.
        return value == null || value.toString().isEmpty() ? ValidateResult.invalid(code) : ValidateResult.valid();
    }

    /**
     * Completion runs the same check.
     */
    public ValidateResult complete(final Object value) {
        return validateAsString(value);
    }
}
