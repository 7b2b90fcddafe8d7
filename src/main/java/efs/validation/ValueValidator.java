package efs.validation;

/**
 * Validates a value of specified type
 *
 * @param <T> validating value type
 */
public interface ValueValidator<T> {
    /**
     * Validates value and returns {@link ValidateResult}
     *
     * @param value to validate
     * @return validate result
     */
    ValidateResult validate(T value);
}
