package widget.choose;

import java.util.Collections;
import java.util.List;

import app.inn.BooleanDateValidatorRouter;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;
import app.validation2.CompositeRuleValidator;
import app.validation2.DateRuleValidator;
import app.validation2.NumericRuleValidator;
import app.validator.BoundValidator;
import efs.validation.ValueValidator;
import app.widget.validation.ValidatorFactory;
import app.widget.binding.ResourceTextProvider;
import app.util.date.ValidationRule;
import update.version.NewerVersionCheck;
import update.version.OlderVersionCheck;
import update.version.VersionName;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import efs.validation.DelegatingValidator;

/**
 * Moved unchanged out of ValidatorBinder's constructor (widget/choose/ValidatorBinder.java), so that
 * the year field (mode 1) could join the build with its required rule: the default branch (mode 0,
 * the quarter field, whose presenter is still outside the build). It goes back when that compiles.
 * (Mode 1's minValue and maxValue rules went back in session 23.)
 */
final class ValidatorBinderOutlines {

    ValidatorBinderOutlines(List<Validator> validators, ResourceTextProvider stringProvider, int mode) {
        switch (mode) {
            default:
                for (Validator validator : validators) {
                    // A validator with no message of its own uses the generic field error text.
                    String errorMessage = validator.getMessage() != null ? validator.getMessage() : stringProvider.getText(R.string.wf2_widgets_api_field_error);
                    // 65535 marks an unknown type. No branch below matches it, so unknown
                    // validator types are skipped without error.
                    char typeIndex = 65535;
                    // Matching on hashCode is confirmed with equals, so a hash clash alone never
                    // selects a type.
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
                    // Index 0 is minValue, 1 is required, 2 is maxValue.
                    if (typeIndex != 0) {
                        if (typeIndex != 1) {
                            if (typeIndex == 2) {
                                VersionName impl = new VersionName(validator.getValue(), errorMessage);
                                // maxValue only checks on change and on the result, not while the
                                // user types.
                                this.validationCallbacks.addChangeCallback(new BooleanDateValidatorRouter(impl, 3));
                                this.validationCallbacks.addResultCallback(new NumericDateValidatorRouter(impl, 5));
                            }
                        } else {
                            OlderVersionCheck newerVersionCheck = new OlderVersionCheck(errorMessage);
                            // required is checked only on completion, not on input or focus loss.
                            this.validationCallbacks.addTriggeredCallback(Collections.singletonList(ValidationCallbackEnablingTrigger.COMPLETE), new BoundValidator(newerVersionCheck, 3));
                            this.validationCallbacks.addResultCallback(new ValueValidator(newerVersionCheck, 4));
                        }
                    } else {
                        NewerVersionCheck olderVersionCheck = new NewerVersionCheck(validator.getValue(), errorMessage);
                        this.validationCallbacks.addInputCallback(new ValidatorFactory(olderVersionCheck, 3));
                        // minValue checks on input and on focus loss, as well as on the result.
                        this.validationCallbacks.addTriggeredCallback(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new CompositeRuleValidator(olderVersionCheck, 3));
                        this.validationCallbacks.addResultCallback(new NumericRuleValidator(olderVersionCheck, 3));
                    }
                }
                return;
        }
    }
}
