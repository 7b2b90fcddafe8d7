package app.widget.validation;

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
        }
        // Only kind 0 (RequiredRule) is built in this build; the other kinds wait in wip
        // (ValidatorFactoryOutlines) until their rules compile.
        throw new IllegalArgumentException("kind " + kind);
    }
}
