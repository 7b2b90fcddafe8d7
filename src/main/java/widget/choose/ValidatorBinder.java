/*
 * Turns the workflow field's validator descriptions into callbacks registered on the inherited
 * validationCallbacks. The constructor walks the list once; each entry's type selects which
 * callbacks it adds, and mode picks the family of implementations used. getValueType reports
 * QuarterValue for mode 0 and String otherwise. FieldPresenter builds it with mode 0.
 */
package widget.choose;

import java.util.Collections;
import java.util.List;
import app.inn.BooleanDateValidatorRouter;
import app.inn.NumericDateValidatorRouter;
import app.validator.BoundValidator;
import app.widget.validation.ValidatorFactory;
import update.version.NewerVersionCheck;
import update.version.OlderVersionCheck;
import update.version.VersionName;
import app.widget.binding.ResourceTextProvider;
import app.util.date.ValidationRule;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import efs.validation.DelegatingValidator;
import app.inn.ScalarValidatorRouter;
import app.validation2.CompositeRuleValidator;
import app.validation2.DateRuleValidator;
import app.validation2.NumericRuleValidator;
import app.validator.ValueChangeValidator;
import metrics.Vector;
import util.list.MinValueCheck;
import kotlin.collections.CollectionsKt;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;


public final class ValidatorBinder extends DelegatingValidator {
    /**
     * Only 1 selects the second branch in the constructor; 0 and any other value take the first.
     */
    public final int mode;

    public ValidatorBinder(List<Validator> validators, ResourceTextProvider stringProvider, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                for (Validator validator : validators) {
                    // A validator without its own message gets the generic field error string.
                    String errorMessage = validator.getMessage() != null ? validator.getMessage() : stringProvider.getText(R.string.wf2_widgets_api_field_error);
                    // Sentinel meaning the type is none of minValue, required or maxValue; such
                    // entries add no callbacks and raise no error.
                    char typeIndex = 65535;
                    // Each case is confirmed by equals, so another type with a matching hash still
                    // keeps the sentinel.
                    switch (validator.getType().hashCode()) {
                        case -1376969153:
                            if (validator.getType().equals("minValue")) {
                                typeIndex = 0;
                                break;
                            }
                            break;
                        case -393139297:
                            if (validator.getType().equals("required")) {
                                typeIndex = 1;
                                break;
                            }
                            break;
                        case 399227501:
                            if (validator.getType().equals("maxValue")) {
                                typeIndex = 2;
                                break;
                            }
                            break;
                    }
                    // minValue adds an input callback, one triggered on focus loss and a result
                    // callback; required adds one triggered on completion plus a result callback;
                    // maxValue adds a change callback and a result callback.
                    if (typeIndex != 0) {
                        if (typeIndex != 1) {
                            if (typeIndex == 2) {
                                // Takes the validator's value as its bound.
                                NewerVersionCheck impl = new NewerVersionCheck(validator.getValue(), errorMessage);
                                this.validationCallbacks.addChangeCallback(new BooleanDateValidatorRouter(impl, 3));
                                this.validationCallbacks.addResultCallback(new NumericDateValidatorRouter(impl, 5));
                            }
                        } else {
                            // required uses only the message; the validator's value is not read.
                            VersionName newerVersionCheck = new VersionName(errorMessage);
                            this.validationCallbacks.addTriggeredCallback(Collections.singletonList(ValidationCallbackEnablingTrigger.COMPLETE), new BoundValidator(newerVersionCheck, 3));
                            this.validationCallbacks.addResultCallback(new ValueChangeValidator(newerVersionCheck, 4));
                        }
                    } else {
                        OlderVersionCheck olderVersionCheck = new OlderVersionCheck(validator.getValue(), errorMessage);
                        this.validationCallbacks.addInputCallback(new ValidatorFactory(olderVersionCheck, 3));
                        this.validationCallbacks.addTriggeredCallback(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new CompositeRuleValidator(olderVersionCheck, 3));
                        this.validationCallbacks.addResultCallback(new NumericRuleValidator(olderVersionCheck, 3));
                    }
                }
                // Returning here keeps the first branch from falling through into case 1.
                return;
            // Same type dispatch as above, with other implementations for each type.
            case 1:
                for (Validator validator2 : validators) {
                    String errorMessage2 = validator2.getMessage() != null ? validator2.getMessage() : stringProvider.getText(R.string.wf2_widgets_api_field_error);
                    char typeIndex2 = 65535;
                    switch (validator2.getType().hashCode()) {
                        case -1376969153:
                            if (validator2.getType().equals("minValue")) {
                                typeIndex2 = 0;
                                break;
                            }
                            break;
                        case -393139297:
                            if (validator2.getType().equals("required")) {
                                typeIndex2 = 1;
                                break;
                            }
                            break;
                        case 399227501:
                            if (validator2.getType().equals("maxValue")) {
                                typeIndex2 = 2;
                                break;
                            }
                            break;
                    }
                    if (typeIndex2 != 0) {
                        if (typeIndex2 != 1) {
                            if (typeIndex2 == 2) {
                                Vector impl2 = new Vector(validator2.getValue(), errorMessage2);
                                this.validationCallbacks.addChangeCallback(new CompositeRuleValidator(impl2, 7));
                                this.validationCallbacks.addResultCallback(new NumericRuleValidator(impl2, 7));
                            }
                        } else {
                            // In this mode required registers its callbacks itself instead of
                            // having them added here one by one.
                            new ValidationRule(errorMessage2, 1).bindCallbacks(this.validationCallbacks);
                        }
                    } else {
                        // Each entry registers on its own, so two minValue entries both apply.
                        MinValueCheck impl3 = new MinValueCheck(validator2.getValue(), errorMessage2);
                        this.validationCallbacks.addInputCallback(new ValueChangeValidator(impl3, 9));
                        this.validationCallbacks.addTriggeredCallback(CollectionsKt.listOf(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new DateRuleValidator(impl3, 7));
                        this.validationCallbacks.addResultCallback(new ScalarValidatorRouter(impl3, 8));
                    }
                }
                return;
        }
    }

    @Override
    public final Class getValueType() {
        switch (mode) {
            case 0:
                return QuarterValue.class;
            default:
                return String.class;
        }
    }
}
