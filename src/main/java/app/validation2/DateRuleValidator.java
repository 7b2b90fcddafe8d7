/*
 * Uses the same kind-based dispatch as the other rule validators, here for date, decimal, month,
 * numeric-code, balance and minimum-value rules. target is cast to the type the kind expects, so
 * each construction site must pair target and kind correctly.
 */
package app.validation2;

import androidx.appcompat.widget.k_2;

import app.money3.Balance;
import app.util.date.DateParser;
import app.validators.RequiredMonthValidator;
import efs.validation.NumericCodeValidator;
import efs.validation.ValidateResult;
import efs.validation.ValueValidator;
import strings.StringUtils2;
import util.list.MinValueCheck;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public final class DateRuleValidator implements ValueValidator {

    public final Object target;
    public final int kind;

    public DateRuleValidator(Object mTarget, int mKind) {
        this.kind = mKind;
        this.target = mTarget;
    }

    @Override
    public ValidateResult validate(Object value) {
        switch (kind) {
            case 0: {
                DateLowerBound bound = (DateLowerBound) target;
                String text = (String) value;
                if (StringUtils2.isEmpty(text)) {
                    return ValidateResult.valid();
                }
                Date date = DateParser.parseDate(text);
                if (date == null) {
                    return ValidateResult.invalid(bound.message);
                }
                // Rejects only dates strictly after the bound; a date equal to it or earlier
                // passes, and unparseable text has already returned message.
                if (!date.before(bound.bound) && !date.equals(bound.bound)) {
                    return ValidateResult.invalid(bound.label);
                }
                return ValidateResult.valid();
            }
            // Kinds 1 and 2 make the same call, so they differ only in which target was supplied.
            case 1: {
                k_2 validator = (k_2) target;
                return validator.f((BigDecimal) value);
            }
            case 2: {
                k_2 validator = (k_2) target;
                return validator.f((BigDecimal) value);
            }
            case 3: return ((RequiredMonthValidator) target).validate((String) value);
            case 4: return NumericCodeValidator.validate((NumericCodeValidator) target, (String) value);
            case 5: {
                Balance balance = (Balance) target;
                BigInteger amount = (BigInteger) value;
                if (amount == null) {
                    return ValidateResult.valid();
                }
                // BigInteger.compareTo returns -1, 0 or 1, so this fails only when amount exceeds
                // balance.value. With a value of 100, an amount of 150 returns invalid with
                // balance.key, while 100 passes.
                if (amount.compareTo(balance.value) >= 1) {
                    return ValidateResult.invalid(balance.key);
                }
                return ValidateResult.valid();
            }
            // Kind 6 and every unlisted kind use the minimum-value check.
            default: return MinValueCheck.validate((MinValueCheck) target, (String) value);
        }
    }
}
