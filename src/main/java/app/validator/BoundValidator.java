/*
 * Adapts several validator objects to ValueValidator, choosing the call by the kind code stored
 * with the target. Target and data are cast per kind, so each kind needs its own target and data
 * types or a ClassCastException follows. Kinds outside 0..5 all go to the regexp validator;
 * FieldValidators pairs kind 0 with a card-number formatter.
 */
package app.validator;

import java.math.BigDecimal;
import update.version.VersionName;
import widget.choose.QuarterValue;

import app.history.text.CardNumberFormatter;
import app.validation.AmountValidator;
import app.validation2.RequiredText;
import app.validators.MinMonthValidator;
import app.validators.MaxMonthValidator;
import snapshot.RegexpValidator;
import strings.StringUtils2;

import efs.validation.NumericCodeValidator;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;


public final class BoundValidator implements ValueValidator {

    public final int kind;
    public final Object target;

    public BoundValidator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ValidateResult validate(Object data) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return CardNumberFormatter.validate((CardNumberFormatter) target, (String) data);
            case 1:
                return ((RequiredText) target).validate((String) data);
            case 2:
                return ((MaxMonthValidator) target).validate((String) data);
            case 3:
                {
                    VersionName versionName = (VersionName) target;
                    QuarterValue value = (QuarterValue) data;
                    String message = versionName.name;
                    // A null quarter, or one whose year StringUtils2.isEmpty accepts, is invalid
                    // with the VersionName's name as message; any other quarter is valid.
                    return value == null ? ValidateResult.invalid(message) : StringUtils2.isEmpty(value.year) ? ValidateResult.invalid(message) : ValidateResult.valid();
                }
            case 4:
                return NumericCodeValidator.validate((NumericCodeValidator) target, (String) data);
            case 5:
                return ((AmountValidator) target).validateAmount((BigDecimal) data);
            default:
                return RegexpValidator.validate((RegexpValidator) target, (String) data);
        }
    }
}
