package app.validator;

/**
 * Moved unchanged out of FieldValidators (app/validator/FieldValidators.java), so that the class could
 * join the build: the checkFormat override, which neither DelegatingValidator nor TextValidator
 * declares. It goes back when those declare it. (The card number's size rule is back since session 24:
 * its SizeValidator is rules.SizeValidator.)
 */
final class FieldValidatorsOutlines {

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
