/*
 * Puts one of several validator objects behind ValueValidator. The kind code given at construction
 * decides how target and value are cast and which check runs. The kind must match the target's
 * real type and the value type that check expects, or a cast fails at validation time.
 */
package app.inn;

import app.money3.Limit;
import app.util.date.ValidationRule;
import app.validation2.DateUpperBound;
import app.widget.validation.RequiredRule;
import app.efs.validation.LengthValidationRule;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;
import update.version.NewerVersionCheck;
import widget.choose.QuarterValue;

import java.math.BigInteger;
import java.util.Date;

public final class BooleanDateValidatorRouter implements ValueValidator {
    public final Object target;
    public final int kind;

    public BooleanDateValidatorRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public ValidateResult validate(Object value) {
        // Kind 4 has no case. Like any other unlisted kind, it takes the default, which runs the
        // same ValidationRule check as kind 5.
        switch (kind) {
            case 0:
                return ((InnValidator) target).validate((String) value);
            case 1:
                return RequiredRule.validateRequired((RequiredRule) target, (Boolean) value);
            case 2:
                return DateUpperBound.check((DateUpperBound) target, (String) value);
            case 3:
                return ((NewerVersionCheck) target).check((QuarterValue) value);
            case 5:
                return ((ValidationRule) target).toResult((String) value);
            case 6:
                return Limit.validate((Limit) target, (BigInteger) value);
            case 7:
                return LengthValidationRule.validate((LengthValidationRule) target, (String) value);
            default:
                return ((ValidationRule) target).toResult((String) value);
        }
    }
}
