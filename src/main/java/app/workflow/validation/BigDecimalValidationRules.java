package app.workflow.validation;



import java.math.BigDecimal;
import java.util.List;

import app.widget.binding.ResourceTextProvider;
import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Builds BigDecimal validation from a list of rules. Each recognised rule binds one validator to
 * this validator's callbacks.
 */
public class BigDecimalValidationRules extends DelegatingValidator<BigDecimal> {

    public final Class<BigDecimal> valueClass = BigDecimal.class;

    public BigDecimalValidationRules(
            List<? extends Validator> rules,
            ResourceTextProvider resourceTextProvider) {
        for (Validator rule : rules) {
            String message = rule.getMessage();
            // A rule without its own message falls back to the generic field error text.
            if (message == null) {
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            // Rule types not listed here are skipped silently. Duplicate rules bind duplicate
            // validators.
            // The rules' validators wait in wip (BigDecimalValidationRulesOutlines) until they compile;
            // until then no rule binds a check.
        }
    }

    @Override
    public Class<BigDecimal> getValueType() {
        return valueClass;
    }
}
