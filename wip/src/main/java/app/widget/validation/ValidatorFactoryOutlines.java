package app.widget.validation;

import java.math.BigDecimal;
import java.math.BigInteger;

import biginteger.BigIntegerMinMaxValidator;

import date.RequiredDateRule;

import decimal.BigDecimalMinMaxValidator;

import quarter.QuarterDiffValidator;

import widget.choose.QuarterValue;

import stringinput.StringInputRule;

import textinput.TextInputRule;

import efs.validation.ValidateResult;

/**
 * Moved unchanged out of ValidatorFactory.validate (app/widget/validation/ValidatorFactory.java):
 * the cases 1, 2, 3, 4, 5 and default, whose rule classes are not in the source. Case 0 (the
 * required checkbox rule) stays there. Case 2 went back in session 23: its TextInputRule is the month
 * field's MinMonthValidator, the only rule built with kind 2 (MonthFieldValidation); case 1 too: its
 * BigDecimalMinMaxValidator is the decimal field's minValue rule, pointer.input.Fill2, which binds kind 1.
 * Case 3 went back in session 24: its QuarterDiffValidator is the quarter field's minValue rule,
 * update.version.OlderVersionCheck (check), the one that ValidatorBinder binds with kind 3 and the other routers cast to. They go back into that switch when those rules compile.
 */
final class ValidatorFactoryOutlines {

    static ValidateResult validate(int kind, Object rule, Object value) {
        switch (kind) {
            // Kind 4 checks presence only. Any non-null value passes, and null fails with the
            // rule's message.
            case 4: {
                RequiredDateRule dateRule = (RequiredDateRule) rule;
                ValidateResult result;
                if (value == null) {
                    result = ValidateResult.invalid(dateRule.message);
                } else {
                    result = ValidateResult.valid();
                }
                return result;
            }
            case 5:
                return BigIntegerMinMaxValidator.validate((BigIntegerMinMaxValidator) rule, (BigInteger) value);
            default:
                return StringInputRule.validate((StringInputRule) rule, (String) value);
        }
    }
}
