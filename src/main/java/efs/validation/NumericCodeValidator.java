package efs.validation;

import app.input3.InnValidator;

import java.util.Objects;

import strings.StringUtils2;

/**
 * Validator that checks that a non-empty value matches the numeric pattern
 * and passes the control digit checks; empty values are valid.
 */
public final class NumericCodeValidator {

    public final String errorMessage;

    /**
     * Rejecting null here lets validate pass the message to invalid without failing later.
     */
    public NumericCodeValidator(String errorMessage) {
        this.errorMessage = Objects.requireNonNull(errorMessage);
    }

    /**
     * Empty values count as valid, so an optional field may stay blank. Non-empty values are
     * trimmed first, so surrounding spaces do not fail the digit pattern.
     */
    public static ValidateResult validate(NumericCodeValidator validator,
                                          String value) {
        if (!StringUtils2.isEmpty(value)) {
            String trimmed = value.trim();
            boolean isValid = false;
            if (InnValidator.INN_PATTERN.matcher(trimmed).matches()) {
                // 12 digits carry two control digits, other lengths one
                if (trimmed.length() == 12) {
                    // Both checks must pass; the second runs only if the first does.
                    isValid = InnValidator.isValidChecksum(2, 1, trimmed)
                            && InnValidator.isValidChecksum(1, 0, trimmed);
                } else {
                    isValid = InnValidator.isValidChecksum(1, 2, trimmed);
                }
            }
            return isValid ? ValidateResult.valid() : ValidateResult.invalid(validator.errorMessage);
        } else {
            return ValidateResult.valid();
        }
    }
}
