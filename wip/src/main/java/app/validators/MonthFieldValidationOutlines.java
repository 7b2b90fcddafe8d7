package app.validators;

import java.util.Collections;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;
import app.widget.validation.ValidatorFactory;
import app.validation2.CompositeRuleValidator;
import app.validation2.DateRuleValidator;
import app.validation2.NumericRuleValidator;
import app.validator.BoundValidator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * Moved unchanged out of the MonthFieldValidation constructor (app/validators/MonthFieldValidation.java):
 * the switch that binds the month rules (minValue, required, maxValue). Their validators and rule
 * routers (MinMonthValidator, RequiredMonthValidator, MaxMonthValidator, the validation2 and inn
 * routers, BoundValidator, ValidationCallbacksImpl.addSelect) still wait outside the build. It goes
 * back into the loop, after the message fallback, when they compile.
 */
final class MonthFieldValidationOutlines {

    // In the constructor's loop, as an instance of MonthFieldValidation.
    void bindRule(ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator validator, String errorMessage, String type, app.widget.binding.ResourceTextProvider resources) {
            switch (type.hashCode()) {
                case -1376969153:
                    if (type.equals("minValue")) {
                        MinMonthValidator minMonthValidator = new MinMonthValidator(validator.getValue(), errorMessage, resources);
                        ValidationCallbacksImpl<String> callbacks = this.validationCallbacks;
                        callbacks.addValueChangedCallback(new CompositeRuleValidator(minMonthValidator, 2));
                        // minValue is checked on value change, again on value change once focus is
                        // lost, and on completion.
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
                        // required is checked on value change only after the COMPLETE trigger, and
                        // on completion.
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
                        // maxValue is checked through addSelect and on completion, not on every
                        // value change.
                        callbacks.addSelect(new NumericDateValidatorRouter(maxMonthValidator, 4));
                        callbacks.addCompleteCallback(new BoundValidator(maxMonthValidator, 2));
                        break;
                    } else {
                        break;
                    }
            }
    }
}
