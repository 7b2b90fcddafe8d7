/*
 * Sends ValueValidator.validate to one of several validator objects, chosen by the kind code given
 * at construction; each case casts target and value to what its check expects. Only the balance
 * case (kind 6) does its own comparison here; every other case hands off to the target's method or
 * a static helper.
 */
package app.inn;

import androidx.appcompat.widget.k_2;

import app.money3.Balance;
import app.util.date.ValidationRule;
import app.validation2.DateUpperBound;
import app.validators.RequiredMonthValidator;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;
import util.list.MinValueCheck;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class ScalarValidatorRouter implements ValueValidator {
    public final Object target;
    public final int kind;

    public ScalarValidatorRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public ValidateResult validate(Object value) {
        // Kinds 2 and 3 make the same call, so either code runs the same check on a BigDecimal
        // value.
        switch (kind) {
            case 0:
                return ((InnValidator) target).validate((String) value);
            case 1:
                return DateUpperBound.check((DateUpperBound) target, (String) value);
            case 2:
                return ((k_2) target).f((BigDecimal) value);
            case 3:
                return ((k_2) target).f((BigDecimal) value);
            case 4:
                return ((RequiredMonthValidator) target).validate((String) value);
            case 5:
                return ((ValidationRule) target).toResult((String) value);
            case 6:
                Balance balance = (Balance) target;
                BigInteger bigInteger = (BigInteger) value;
                // A null value is valid. Otherwise compareTo returns 1 only when the value is
                // above balance.value. For example, 150 against 100 is invalid with balance.key as
                // the message, while exactly 100 (compareTo 0) passes.
                return bigInteger != null ? bigInteger.compareTo(balance.value) >= 1 ? ValidateResult.invalid(balance.key) : ValidateResult.valid() : ValidateResult.valid();
            case 7:
                return ((ValidationRule) target).toResult((String) value);
            // Kind 8 and any unlisted code, negatives included, fall to the minimum-value check on
            // a String.
            default:
                return MinValueCheck.validate((MinValueCheck) target, (String) value);
        }
    }
}
