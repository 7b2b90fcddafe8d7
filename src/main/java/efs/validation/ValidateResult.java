/*
 * Carries the outcome of one validation step: a validity flag, exposed under two field names that
 * the constructor sets alike, and an error message. valid() supplies an empty message and
 * invalid() demands a non-null one. Equality and hashing use the flag and the message.
 */
package efs.validation;

import java.util.Objects;

/**
 * Result of text validation
 */
public final class ValidateResult {

    public final boolean isValid;

    /**
     * The same flag, under the name that the field presenters and their listeners read.
     */
    public final boolean valid;

    public final String errorMessage;

    public ValidateResult(boolean isValid, String errorMessage) {
        this.isValid = isValid;
        // valid mirrors isValid, so equals and hashCode compare only isValid.
        this.valid = isValid;
        this.errorMessage = errorMessage;
    }

    public static ValidateResult valid() {
        return new ValidateResult(true, "");
    }

    public static ValidateResult invalid(String errorMessage) {
        // requireNonNull makes invalid(null) throw NullPointerException instead of building a
        // result.
        return new ValidateResult(false, Objects.requireNonNull(errorMessage));
    }

    @Override
    public String toString() {
        return "ValidateResult{" +
                "mIsValid=" + isValid +
                ", mErrorMessage='" + errorMessage + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ValidateResult that = (ValidateResult) obj;
        // valid() equals new ValidateResult(true, "") but not new ValidateResult(true, null),
        // because the messages differ.
        return isValid == that.isValid &&
                Objects.equals(errorMessage, that.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isValid, errorMessage);
    }
}
