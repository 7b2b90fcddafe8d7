package app.validation2;

import pointer.input.Fill2;

/**
 * Moved unchanged out of NumericRuleValidator (app/validation2/NumericRuleValidator.java): the case
 * of validate's switch whose target exists nowhere under this name yet (pointer.input.Fill2, the
 * decimal field's minValue rule), and its import. It goes back when that class compiles.
 */
final class NumericRuleValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 1: return Fill2.validate((Fill2) target, (BigDecimal) value);
        }
    }
}
