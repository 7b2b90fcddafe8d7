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
import efs.validation.ValueValidator;

/**
 * Валидатор значения, передающий проверку одному из правил по номеру вида.
 */
public final class ValidatorFactory implements ValueValidator {
    /**
     * Kind fixes the classes of both rule and value: 0 RequiredRule/Boolean, 1 BigDecimal, 2
     * TextInputRule/String, 3 QuarterValue, 5 BigInteger. Any other number is treated as
     * StringInputRule. A mismatched pair throws ClassCastException.
     */
    public final int kind;
    public final Object rule;

    public ValidatorFactory(Object rule, int kind) {
        this.kind = kind;
        this.rule = rule;
    }

    @Override
    public final ValidateResult validate(Object value) {
        int kind = this.kind;
        Object rule = this.rule;
        switch (kind) {
            case 0:
                return RequiredRule.validateRequired((RequiredRule) rule, (Boolean) value);
            case 1:
                return BigDecimalMinMaxValidator.validate((BigDecimalMinMaxValidator) rule, (BigDecimal) value);
            case 2:
                return ((TextInputRule) rule).validate((String) value);
            case 3:
                return ((QuarterDiffValidator) rule).validate((QuarterValue) value);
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
