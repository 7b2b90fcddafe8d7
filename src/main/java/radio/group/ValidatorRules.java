/*
 * Builds a String validator from a field's declared validators, registering one rule for each
 * validator of type "required" or "regexp" and skipping all other types.
 */
package radio.group;

import java.util.List;

import app.util.date.ValidationRule;
import app.widget.binding.ResourceTextProvider;

import efs.validation.DelegatingValidator;

import snapshot.RegexpValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;

public final class ValidatorRules extends DelegatingValidator<String> {
    public final Class<String> type = String.class;

    public ValidatorRules(List<? extends Validator> list, ResourceTextProvider resourceTextProvider) {
        for (Validator validator : list) {
            String message = validator.getMessage();
            if (message == null) {
                // Validators without their own message use the generic field error text.
                message = resourceTextProvider.getText(R.string.wf2_widgets_api_field_error);
            }
            String string = validator.getType();
            int n = string.hashCode();
            // hash codes of "regexp" and "required"
            if (n != -934799095) {
                // The equals check after the hash comparison guards against other strings with the
                // same hash; unknown types reach continue and add no rule.
                if (n != -393139297 || !string.equals("required")) continue;
                new ValidationRule(message, 1).bindCallbacks(this.validationCallbacks);
                continue;
            }
            if (!string.equals("regexp")) continue;
            // The validator's value is passed to RegexpValidator together with the message.
            new RegexpValidator(validator.getValue(), message, 7).addTo(this.validationCallbacks);
        }
    }

    @Override
    public final Class<String> getValueType() {
        return this.type;
    }
}
