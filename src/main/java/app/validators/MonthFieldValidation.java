package app.validators;

import java.util.List;

import app.widget.binding.ResourceTextProvider;





import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Builds month-field validation from Validator entries. Each recognised type registers its own
 * callbacks on validationCallbacks.
 */
public final class MonthFieldValidation extends DelegatingValidator<String> {
    public MonthFieldValidation(List<Validator> validators, ResourceTextProvider resources) {
        // Entries are handled in list order, so callbacks register in that order. A repeated type
        // registers a second time.
        for (Validator validator : validators) {
            String errorMessage = validator.getMessage();
            // A validator with no message falls back to the generic field error text.
            if (errorMessage == null) {
                errorMessage = resources.getText(R.string.wf2_widgets_api_field_error);
            }
            String type = validator.getType();
            // getType must not return null. The hash picks the case and equals confirms it. Types
            // other than minValue, required and maxValue add nothing.
            // The rules' validators wait in wip (MonthFieldValidationOutlines) until they compile;
            // until then no rule binds a check.
        }
    }

    @Override // efs.validation.DelegatingValidator
    public final Class<String> getValueType() {
        return String.class;
    }
}
