/*
 * Builds a BigDecimal validator from a list of validator descriptions, one rule per entry. Each
 * entry supplies a message, falling back to a generic field-error string, and its type selects
 * which rule object is bound to the inherited validationCallbacks. The types regexp and maxValue
 * both go through k_2 and differ only in its last argument. minValue uses Fill2 and required uses
 * AmountValidator.
 */
package app.validation5;

import androidx.appcompat.widget.k_2;

import java.math.BigDecimal;
import java.util.List;

import app.validation.AmountValidator;
import app.widget.binding.ResourceTextProvider;
import efs.validation.DelegatingValidator;
import pointer.input.Fill2;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

public final class BigDecimalValidatedField extends DelegatingValidator<BigDecimal> {

    public BigDecimalValidatedField(List<? extends Validator> validators, ResourceTextProvider resourceTextProvider) {
        for (Validator validator : validators) {
            String message = validator.getMessage();
            // An entry without its own message gets the generic error text from resources.
            if (message == null) {
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            String type = validator.getType();
            // Types other than the four cases are skipped without a rule. A null type makes the
            // string switch throw NullPointerException.
            switch (type) {
                case "regexp":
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

    /**
     * Java runs field initializers before the constructor body, so this is set even though it
     * appears after the constructor.
     */
    public final Class<BigDecimal> valueType = BigDecimal.class;

    @Override
    public final Class<BigDecimal> getValueType() {
        return this.valueType;
    }
}
