package widget.choose;

import java.util.List;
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


/**
 * Turns field validators into callbacks. The mode picks both the set of implementations and the
 * value type.
 */
public final class ValidatorBinder extends DelegatingValidator {
    public final int mode;

    public ValidatorBinder(List<Validator> validators, ResourceTextProvider stringProvider, int mode) {
        this.mode = mode;
        // Mode 1 has its own implementations. Mode 0 and every other value use the default branch.
        switch (mode) {
            default:
                // Mode 0 (the quarter field) waits in wip (ValidatorBinderOutlines).
                return;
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
                            // In mode 1, required sets up its callbacks through ValidationRule.
                            new ValidationRule(errorMessage2, 1).bindCallbacks(this.validationCallbacks);
                        }
                    } else {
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
