package app.validation2;

import dates.AgreementSlices;
import pointer.input.Fill2;

/**
 * Moved unchanged out of CompositeRuleValidator (app/validation2/CompositeRuleValidator.java): the
 * cases of validate's switch whose targets exist nowhere under these names yet (pointer.input.Fill2,
 * the decimal field's minValue rule; dates.AgreementSlices), and their imports, so that the router
 * could join the build for the date, month and decimal required rules. They go back when those
 * classes compile.
 */
final class CompositeRuleValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
            case 1: return Fill2.validate((Fill2) target, (BigDecimal) value);
            case 4: {
                AgreementSlices agreement = (AgreementSlices) target;
                // A null date is invalid with the agreement message. Any non-null date passes.
                if (((Date) value) == null) {
                    return ValidateResult.invalid(agreement.message);
                }
                return ValidateResult.valid();
            }
        }
    }
}
