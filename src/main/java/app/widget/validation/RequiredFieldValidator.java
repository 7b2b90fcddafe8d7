/*
 * Builds a Boolean validator from a widget's validator entries. Each entry of type "required"
 * registers a RequiredRule as a change, submit and value check, using the entry's message or, when
 * that is null, a default error string. Other types register nothing, and two "required" entries
 * each register their own set.
 */
package app.widget.validation;

import androidx.annotation.NonNull;

import java.util.List;

import app.widget.binding.ResourceTextProvider;

import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

/**
 * Валидатор обязательного поля.
 */
public final class RequiredFieldValidator extends DelegatingValidator<Boolean> {
    public RequiredFieldValidator(@NonNull List<Validator> validators,
                                  @NonNull ResourceTextProvider resourceTextProvider) {
        for (Validator validator : validators) {
            String message = validator.getMessage();
            if (message == null) {
                // The default text is fetched separately for each entry that has no message.
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            switch (validator.getType()) {
                case "required": {
                    RequiredRule rule = new RequiredRule(message);
                    validationCallbacks.addChangeValidator(value -> RequiredRule.validateRequired(rule, (Boolean) value));
                    validationCallbacks.addSubmitValidator(value -> RequiredRule.validateRequired(rule, (Boolean) value));
                    // Kind 0 makes ValidatorFactory call RequiredRule.validateRequired, so all
                    // three checks apply the same rule.
                    validationCallbacks.addValueValidator(new ValidatorFactory(rule, 0));
                }
                default:
                    // нет валидации.
            }
        }
    }

    @Override
    public final Class<Boolean> getValueType() {
        return Boolean.class;
    }
}
