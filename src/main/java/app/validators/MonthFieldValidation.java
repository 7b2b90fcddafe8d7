/*
 * Builds a month-field validator from a list of rule descriptions by registering callbacks on the
 * inherited validationCallbacks. For each rule it takes the rule's own message, or a generic field
 * error when that message is null. It then picks minValue, required or maxValue by type, and wraps
 * the matching month validator in adapters tied to value-change, focus-loss, completion or select
 * events. A rule of any other type registers nothing. Registration happens once, in the
 * constructor.
 */
package app.validators;

import java.util.Collections;
import java.util.List;

import app.widget.binding.ResourceTextProvider;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;
import app.widget.validation.ValidatorFactory;
import app.validation2.CompositeRuleValidator;
import app.validation2.DateRuleValidator;
import app.validation2.NumericRuleValidator;
import app.validator.BoundValidator;





import efs.validation.DelegatingValidator;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class MonthFieldValidation extends DelegatingValidator<String> {
    public MonthFieldValidation(List<Validator> validators, ResourceTextProvider resources) {
        for (Validator validator : validators) {
            String errorMessage = validator.getMessage();
            if (errorMessage == null) {
                errorMessage = resources.getText(R.string.wf2_widgets_api_field_error);
            }
            // getType must not return null, because type.hashCode below would then throw.
            String type = validator.getType();
            // Switches on the hash first and then confirms with equals. A different string with a
            // matching hash reaches the else branch and is skipped.
            switch (type.hashCode()) {
                case -1376969153:
                    if (type.equals("minValue")) {
                        MinMonthValidator minMonthValidator = new MinMonthValidator(validator.getValue(), errorMessage, resources);
                        ValidationCallbacksImpl<String> callbacks = this.validationCallbacks;
                        // A minValue rule is checked on every value change, again on focus loss,
                        // and on completion.
                        callbacks.addValueChangedCallback(new CompositeRuleValidator(minMonthValidator, 2));
                        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new NumericRuleValidator(minMonthValidator, 2));
                        callbacks.addCompleteCallback(new ValidatorFactory(minMonthValidator, 2));
                        break;
                    } else {
                        break;
                    }
                case -393139297:
                    if (type.equals("required")) {
                        RequiredMonthValidator requiredMonthValidator = new RequiredMonthValidator(errorMessage, resources);
                        ValidationCallbacksImpl<String> callbacks = this.validationCallbacks;
                        // The required check runs on value change only under the COMPLETE trigger,
                        // and once more as a completion callback.
                        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.COMPLETE), new DateRuleValidator(requiredMonthValidator, 3));
                        callbacks.addCompleteCallback(new ScalarValidatorRouter(requiredMonthValidator, 4));
                        break;
                    } else {
                        break;
                    }
                case 399227501:
                    if (type.equals("maxValue")) {
                        MaxMonthValidator maxMonthValidator = new MaxMonthValidator(validator.getValue(), errorMessage, resources);
                        ValidationCallbacksImpl<String> callbacks = this.validationCallbacks;
                        // A maxValue rule is attached through addSelect instead of a value-change
                        // callback, plus a completion callback.
                        callbacks.addSelect(new NumericDateValidatorRouter(maxMonthValidator, 4));
                        callbacks.addCompleteCallback(new BoundValidator(maxMonthValidator, 2));
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    @Override // efs.validation.DelegatingValidator
    public final Class<String> getValueType() {
        return String.class;
    }
}
