package app.workflow.validation;

import androidx.appcompat.widget.k_2;
import pointer.input.Fill2;
import app.validation.AmountValidator;

import efs.validation.DelegatingValidator;

/**
 * Moved unchanged out of the BigDecimalValidationRules constructor
 * (app/workflow/validation/BigDecimalValidationRules.java): the switch that binds one validator per
 * recognised rule. Its validators still wait outside the build (AmountValidator and its rule
 * dispatchers; Fill2 and k_2 exist nowhere under these names). It goes back into the loop, after
 * the message fallback, when they compile.
 */
final class BigDecimalValidationRulesOutlines {

    static void bindRule(DelegatingValidator<?> self, ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator rule, String message) {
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
