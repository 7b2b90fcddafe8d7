package app.validation2;

import dates.AgreementSlices;

/**
 * Moved unchanged out of CompositeRuleValidator (app/validation2/CompositeRuleValidator.java): the
 * case of validate's switch whose target exists nowhere under this name yet (dates.AgreementSlices),
 * and its import, so that the router could join the build. It goes back when that class compiles.
 * (Case 1, the decimal field's minValue rule pointer.input.Fill2, went back in session 23.)
 */
final class CompositeRuleValidatorOutlines {
    ValidateResult validate(Object target, Object value) {
        switch (kind) {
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
