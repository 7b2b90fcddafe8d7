package app.validator;

import lengthcheck.SizeValidator;

/**
 * Moved unchanged out of FieldValidators (app/validator/FieldValidators.java), so that the class could
 * join the build: the card number's size rule, whose lengthcheck.SizeValidator exists nowhere (it was
 * registered after the length rule, in the card modes' constructor branch), and the checkFormat
 * override, which neither DelegatingValidator nor TextValidator declares. They go back when those
 * compile.
 */
final class FieldValidatorsOutlines {

    // In the constructor, card modes, after new LengthValidationRule(14, text).registerCallbacks(...):
    void sizeRule(String text2, ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl validationCallbacks) {
            new SizeValidator(23, text2, 1).registerCallbacks(validationCallbacks);
    }

    @Override // efs.validation.DelegatingValidator
    public final ValidateResult checkFormat(Object obj) {
        switch (this.type) {
            case 1:
                return ((TextValidator) this.validator).checkFormat((String) obj);
            default:
                return super.checkFormat(obj);
        }
    }
}
