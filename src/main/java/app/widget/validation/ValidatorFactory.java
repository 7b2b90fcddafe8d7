package app.widget.validation;

import efs.validation.ValidateResult;
import efs.validation.ValueValidator;

import app.validators.MinMonthValidator;
import pointer.input.Fill2;
import update.version.OlderVersionCheck;
import widget.choose.QuarterValue;

import java.math.BigDecimal;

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
                return Fill2.validate((Fill2) rule, (BigDecimal) value);
            case 2:
                return ((MinMonthValidator) rule).validate((String) value);
            case 3:
                return ((OlderVersionCheck) rule).check((QuarterValue) value);
        }
        // Only kinds 0 (RequiredRule), 1 (the decimal's minValue), 2 (the month's minValue) and 3 (the quarter's minValue) are
        // built in this build; the other kinds wait in wip (ValidatorFactoryOutlines) until their
        // rules compile.
        throw new IllegalArgumentException("kind " + kind);
    }
}
