package workflow.amount.widget;

import java.util.List;

import snapshot.RegexpValidator;
import app.widget.validation.RequiredRule;

import app.widget.binding.ResourceTextProvider;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * Moved unchanged out of the ValidationRules constructor (workflow/amount/widget/ValidationRules.java):
 * the string mode's (1) rules, which call RegexpValidator.register and a RequiredRule(message, kind)
 * with register, neither of which exists in that form. The quantity field builds only mode 0. The
 * loop goes back when those rules compile.
 */
final class ValidationRulesOutlines {

    static void stringRules(List<Validator> validatorList, ResourceTextProvider resources,
            ValidationCallbacksImpl validationCallbacks) {
        // String mode knows only regexp and required; other validator types are ignored.
        for (Validator validator : validatorList) {
            String message = validator.getMessage();
            if (message == null)
                message = resources.getText(R.string.wf2_widgets_api_field_error);
            ValidationCallbacksImpl callbacks = validationCallbacks;
            switch (validator.getType()) {
                case "regexp":
                    new RegexpValidator(validator.getValue(), message, 7).register(callbacks);
                    break;
                case "required":
                    new RequiredRule(message, 1).register(callbacks);
                    break;
                default:
                    break;
            }
        }
    }
}
