package checker;

import java.util.Date;
import java.util.List;

import app.widget.binding.ResourceTextProvider;

import efs.validation.ValidateResult;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * The time field's rules: of the field's validators only "required" applies to a time, and it
 * fails on a missing value with the validator's message (or the generic field error).
 */
public final class CompletionChecker {
    /** The required rule's message; null when the field is not required. */
    public final String requiredMessage;

    public CompletionChecker(List<Validator> validators, ResourceTextProvider resourceTextProvider) {
        String message = null;
        for (Validator validator : validators) {
            if ("required".equals(validator.getType())) {
                message = validator.getMessage();
                if (message == null) {
                    message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
                }
            }
        }
        this.requiredMessage = message;
    }

    public ValidateResult check(Date value) {
        return requiredMessage != null && value == null ? ValidateResult.invalid(requiredMessage) : ValidateResult.valid();
    }

    public ValidateResult complete(Date value) {
        return check(value);
    }
}
