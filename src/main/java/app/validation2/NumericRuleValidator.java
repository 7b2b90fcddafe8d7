/*
 * Routes validate to one of eight rules by the kind fixed at construction, casting target and
 * value to the types that kind needs. The mapping is close to CompositeRuleValidator's but not the
 * same: here kind 4 is the amount check, 5 the currency null check and 6 the regexp check. A kind
 * number therefore cannot be moved between the two classes.
 */
package app.validation2;

import app.money3.Currency2;
import app.validation.AmountValidator;
import app.validators.MinMonthValidator;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;
import metrics.Vector;
import pointer.input.Fill2;
import snapshot.RegexpValidator;
import update.version.OlderVersionCheck;
import widget.choose.QuarterValue;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class NumericRuleValidator implements ValueValidator {

    public final Object target;
    public final int kind;

    public NumericRuleValidator(Object privateTarget, int privateKind) {
        this.kind = privateKind;
        this.target = privateTarget;
    }

    @Override
    public ValidateResult validate(Object value) {
        switch (kind) {
            case 0: return ((RequiredText) target).checkPresent((String) value);
            case 1: return Fill2.validate((Fill2) target, (BigDecimal) value);
            case 2: return ((MinMonthValidator) target).validate((String) value);
            case 3: return ((OlderVersionCheck) target).check((QuarterValue) value);
            case 4: return ((AmountValidator) target).validateAmount((BigDecimal) value);
            case 5: {
                Currency2 currency = (Currency2) target;
                // Only presence is checked: null fails with currency.code, and any non-null amount
                // passes.
                if (((BigInteger) value) == null) {
                    return ValidateResult.invalid(currency.code);
                }
                return ValidateResult.valid();
            }
            case 6: return RegexpValidator.validate((RegexpValidator) target, (String) value);
            // Kind 7 and every other unlisted kind use the Vector limit check.
            default:
                return Vector.checkLimit((Vector) target, (String) value);
        }
    }
}
