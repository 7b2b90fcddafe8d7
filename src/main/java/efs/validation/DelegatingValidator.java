package efs.validation;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * Forwards all four validation stages to one ValidationCallbacksImpl, so rules registered there
 * apply to input, focus change, completion and submit alike. Subclasses still supply getValueType.
 */
public abstract class DelegatingValidator<T> implements Validator2<T> {
    public final ValidationCallbacksImpl<T> validationCallbacks = new ValidationCallbacksImpl<>();

    @Override
    public ValidateResult validateInput(T text) {
        return validationCallbacks.validateInput(text);
    }

    @Override
    public ValidateResult validateFocusChange(T text) {
        return validationCallbacks.validateFocusChange(text);
    }

    @Override
    public ValidateResult complete(T text) {
        return validationCallbacks.complete(text);
    }

    @Override
    public ValidateResult validateSubmit(T text) {
        return this.validationCallbacks.validateSubmit(text);
    }

    /**
     * The input stage, under the name that the year field's value listener calls it by.
     */
    public ValidateResult checkInput(T text) {
        return validateInput(text);
    }

    /**
     * The focus-change stage, under the name that the year field's focus listener calls it by.
     */
    public ValidateResult checkFinal(T text) {
        return validateFocusChange(text);
    }

    /**
     * The rules' check, under the names that the field presenters call: the rules bind into the
     * submit stage (ValidationCallbacksImpl.createCallbacks), as CompositeValidationFactory.check
     * also reads.
     */
    public ValidateResult check(T value) {
        return validateSubmit(value);
    }

    public ValidateResult validateValue(T value) {
        return validateSubmit(value);
    }

    /** The callback lists, under the getter name that the decimal field's rules (BigDecimalValidationRules) read. */
    public ValidationCallbacksImpl<T> getValidationCallbacks() {
        return validationCallbacks;
    }

    /** The focus-change stage, under the name that the month field's focus listener calls. */
    public ValidateResult validate(T value) {
        return validateFocusChange(value);
    }
}
