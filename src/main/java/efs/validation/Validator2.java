package efs.validation;

/**
 * One value passes through separate stages: typing, focus loss, submit and completion. Each stage
 * may judge differently.
 */
public interface Validator2<T> {
    ValidateResult validateInput(T value);

    ValidateResult validateFocusChange(T value);

    ValidateResult validateSubmit(T value);

    ValidateResult complete(T value);

    // Type of value that is validated by this validator
    Class<T> getValueType();
}
