/*
 * Builds a BigDecimal validator from a list of workflow rules, turning each rule into a concrete
 * validator chosen by its type string and binding it to this object's validation callbacks.
 */
package app.workflow.validation;

import androidx.appcompat.widget.k_2;

import pointer.input.Fill2;

import java.math.BigDecimal;
import java.util.List;

import app.validation.AmountValidator;
import app.widget.binding.ResourceTextProvider;
import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

public class BigDecimalValidationRules extends DelegatingValidator<BigDecimal> {

    /**
     * Reported by getValueType as the value type these rules accept.
     */
    public final Class<BigDecimal> valueClass = BigDecimal.class;

    public BigDecimalValidationRules(
            List<? extends Validator> rules,
            ResourceTextProvider resourceTextProvider) {
        for (Validator rule : rules) {
            String message = rule.getMessage();
            // Rules without their own message fall back to the generic field-error text.
            if (message == null) {
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            // Rule types other than these four add nothing; a repeated type binds one more
            // validator each time it appears.
            switch (rule.getType()) {
                case "required":
                    new AmountValidator(message).bindCallbacks(getValidationCallbacks());
                    break;
                case "minValue":
                    new Fill2(message, rule.getValue()).bindCallbacks(getValidationCallbacks());
                    break;
                case "maxValue":
                    new k_2(message, rule.getValue(), 5).b(getValidationCallbacks());
                    break;
                case "regexp":
                    new k_2(message, rule.getValue(), 6).b(getValidationCallbacks());
                    break;
            }
        }
    }

    @Override
    public Class<BigDecimal> getValueType() {
        return valueClass;
    }
}
