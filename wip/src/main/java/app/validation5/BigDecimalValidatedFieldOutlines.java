package app.validation5;

import androidx.appcompat.widget.k_2;
import app.validation.AmountValidator;
import valuevalidation.Fill2;

/**
 * Moved unchanged out of BigDecimalValidatedField's constructor (app/validation5/BigDecimalValidatedField.java):
 * the switch that binds one check per validator type (regexp, minValue, required, maxValue), so that the
 * money field's presenter could join the build. Its checks (androidx.appcompat.widget.k_2,
 * valuevalidation.Fill2, app.validation.AmountValidator) don't compile yet; the switch goes back into
 * the loop when they do. Until then no rule binds a check.
 */
final class BigDecimalValidatedFieldOutlines {

    BigDecimalValidatedFieldOutlines(List<? extends Validator> validators, ResourceTextProvider resourceTextProvider) {
        for (Validator validator : validators) {
            String message = validator.getMessage();
            String type = validator.getType();
            // Switching on a null type throws NullPointerException.
            switch (type) {
                case "regexp":
                    // regexp and maxValue share one class and differ only in the last argument.
                    new k_2(message, validator.getValue(), 6).b(this.validationCallbacks);
                    break;
                case "minValue":
                    new Fill2(message, validator.getValue()).bindCallbacks(this.validationCallbacks);
                    break;
                case "required":
                    new AmountValidator(message).bindCallbacks(this.validationCallbacks);
                    break;
                case "maxValue":
                    new k_2(message, validator.getValue(), 5).b(this.validationCallbacks);
                    break;
            }
        }
    }
}
