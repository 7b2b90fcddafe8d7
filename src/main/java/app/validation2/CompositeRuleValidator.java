/*
 * Sends each value check to one of several validators, chosen by an integer kind given at
 * construction, so one ValueValidator type can stand for many rules. target and value are cast to
 * the types the chosen kind expects, so a mismatched pair fails with ClassCastException when
 * validate runs, not at construction.
 */
package app.validation2;

import app.validation.AmountValidator;
import app.validators.MinMonthValidator;
import app.money3.Currency2;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;
import metrics.Vector;
import pointer.input.Fill2;
import update.version.OlderVersionCheck;
import widget.choose.QuarterValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public final class CompositeRuleValidator implements ValueValidator {

    public final Object target;
    /**
     * Selects the case in validate. Kind 4 and every unlisted value, negatives included, fall
     * through to the Vector limit check.
     */
    public final int kind;

    public CompositeRuleValidator(Object privateTarget, int kind) {
        this.kind = kind;
        this.target = privateTarget;
    }

    @Override
    public ValidateResult validate(Object value) {
        switch (kind) {
            case 0: return ((RequiredText) target).checkPresent((String) value);
            case 1: return Fill2.validate((Fill2) target, (BigDecimal) value);
            case 2: return ((MinMonthValidator) target).validate((String) value);
            case 3: return ((OlderVersionCheck) target).check((QuarterValue) value);
            case 5: {
                return ((AmountValidator) target).validateAmount((BigDecimal) value);
            }
            case 6: {
                Currency2 currency = (Currency2) target;
                // A null amount fails with the currency code as the result text; any non-null
                // amount passes without its value being checked.
                if (((BigInteger) value) == null) {
                    return ValidateResult.invalid(currency.code);
                }
                return ValidateResult.valid();
            }
            default:
                return Vector.checkLimit((Vector) target, (String) value);
        }
    }
}
