/*
 * Builds a widget's validation callbacks from its validator list into the validationCallbacks
 * inherited from DelegatingValidator. Mode 1 reads regexp and required validators; any other mode
 * reads minValue, maxValue and required for numbers. getValueType reports BigInteger for mode 0
 * and String otherwise. A validator without its own message gets the shared field error text from
 * the resources, and unknown types are skipped.
 */
package workflow.amount.widget;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;


import app.widget.binding.ResourceTextProvider;
import app.money3.Balance;
import app.money3.Currency2;
import app.money3.Limit;
import efs.validation.DelegatingValidator;
import snapshot.RegexpValidator;
import app.util.date.ValidationRule;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class ValidationRules extends DelegatingValidator {

    // 0 validates numbers, 1 validates strings
    public final int mode;

    public ValidationRules(List<Validator> validatorList, ResourceTextProvider resources, int mode) {
        this.mode = mode;
        // Any mode other than 1, including the 0 that the amount presenter passes, takes this
        // numeric branch and returns before the string branch.
        if (mode != 1) {
            for (Validator validator : validatorList) {
                String message = validator.getMessage();
                if (message == null)
                    message = resources.getText(R.string.wf2_widgets_api_field_error);
                ValidationCallbacksImpl callbacks = validationCallbacks;
                switch (validator.getType()) {
                    case "minValue":
                        // The minimum is checked on focus loss and at completion, and its
                        // value-changed check is registered only for the FOCUS_LOSS trigger.
                        Limit minLimit = new Limit(message, validator.getValue());
                        callbacks.addFocusLossCallback(minLimit::onFocusLoss);
                        callbacks.addValueChangedCallbackWhen(
                                Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS),
                                minLimit::validateNumericData);
                        callbacks.addCompleteCallback(minLimit::complete);
                        break;
                    case "maxValue":
                        // The maximum is checked on every value change as well as at completion.
                        Balance balance = new Balance(message, validator.getValue());
                        callbacks.addCompleteCallback(balance::complete);
                        callbacks.addValueChangedCallback(balance::validateNumericData);
                        break;
                    case "required":
                        Currency2 currency = new Currency2(message);
                        // The required check runs on value changes only under the COMPLETE
                        // trigger, and again at completion.
                        callbacks.addValueChangedCallbackWhen(
                                Collections.singletonList(ValidationCallbackEnablingTrigger.COMPLETE),
                                currency::validateAsString);
                        callbacks.addCompleteCallback(currency::complete);
                    default:
                        break;
                }
            }
            return;
        }
        for (Validator validator : validatorList) {
            String message = validator.getMessage();
            if (message == null)
                message = resources.getText(R.string.wf2_widgets_api_field_error);
            ValidationCallbacksImpl callbacks = validationCallbacks;
            switch (validator.getType()) {
                case "regexp":
                    // In string mode, a regexp or required validator binds its own callbacks.
                    new RegexpValidator(validator.getValue(), message, 7).bindCallbacks(callbacks);
                    break;
                case "required":
                    new ValidationRule(message, 1).bindCallbacks(callbacks);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Class getValueType() {
        // Mode 0 gives BigInteger; any other mode gives String.
        switch (mode) {
            case 0:
                return BigInteger.class;
            default:
                return String.class;
        }
    }
}
