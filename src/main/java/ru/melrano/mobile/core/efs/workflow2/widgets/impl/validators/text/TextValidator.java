/*
 * Builds the validation callbacks for a text field. setupRule handles each rule in list order,
 * picking a check by the rule type and binding it to the inherited validationCallbacks. When a
 * mask context is given, setupMaskContext adds an InnValidator check that runs on focus loss, on
 * value change after focus loss, and on completion. Rule types it does not know are ignored.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.validators.text;

import androidx.fragment.app.v_2;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import snapshot.RegexpValidator;

import app.widget.binding.ResourceTextProvider;

import kotlin.text.StringsKt;

import efs.validation.DelegatingValidator;
import efs.validation.NumericCodeValidator;
import app.inn.BooleanDateValidatorRouter;
import app.inn.InnValidator;
import app.inn.MaskedTextPresenter;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;
import app.validator.BoundValidator;
import app.validator.ValueChangeValidator;
import app.validation2.DateRuleValidator;


import app.util.date.ValidationRule;



import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;

public final class TextValidator extends DelegatingValidator<String> {
    @NotNull
    public final Class<String> valueClass = String.class;

    public TextValidator(
            @NotNull List<? extends Validator> validators,
            @NotNull ResourceTextProvider textProvider,
            @Nullable v_2 maskContext
    ) {
        super();
        // Rules are processed in list order, and a repeated type is handled again rather than
        // replacing the earlier one.
        for (Validator rule : validators) {
            setupRule(rule, textProvider);
        }
        if (maskContext != null) {
            setupMaskContext(maskContext);
        }
    }

    private void setupRule(Validator rule, ResourceTextProvider textProvider) {
        String errorMessage = rule.getMessage();
        // A rule without its own message falls back to the shared field error text.
        if (errorMessage == null) {
            errorMessage = textProvider.getText(R.string.wf2_widgets_api_field_error);
        }

        String value = rule.getValue();
        String type = rule.getType();

        switch (type) {
            case "regexp":
                new RegexpValidator(value, errorMessage, 7).bindCallbacks(validationCallbacks);
                break;
            case "required":
                new ValidationRule(errorMessage, 1).bindCallbacks(validationCallbacks);
                break;
            case "minLength":
                TextValidationFactory1 minCheck = new TextValidationFactory1(errorMessage, this);

                // A value that is not a whole number, such as "ten", gives null, so the length
                // rule is skipped rather than failing.
                Integer minLength = StringsKt.toIntOrNull(value);

                if (minLength != null) {
                    minCheck.invoke(minLength);
                }
                break;
            case "maxLength":
                TextValidationFactory2 maxCheck = new TextValidationFactory2(errorMessage, this);

                Integer maxLength = StringsKt.toIntOrNull(value);
                if (maxLength != null) {
                    maxCheck.invoke(maxLength);
                }
                break;
            case "vat":
                NumericCodeValidator innValidator = new NumericCodeValidator(errorMessage);
                // The vat check runs on focus loss, then on each value change only after focus
                // loss has enabled it, and finally on completion.
                validationCallbacks.addFocusLossCallback(new BoundValidator(innValidator, 4));
                validationCallbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new ValueChangeValidator(innValidator, 5));
                validationCallbacks.addCompleteCallback(new DateRuleValidator(innValidator, 4));
                break;
            default:
        }
    }

    private void setupMaskContext(v_2 maskContext) {
        // The mask context must hold a MaskedTextPresenter, whose resource provider supplies the
        // error text; any other object makes this cast throw ClassCastException.
        MaskedTextPresenter presenter = (MaskedTextPresenter) maskContext.b;
        String errorMessage = presenter.resourceProvider.getText(R.string.wf2_widgets_api_field_error);
        InnValidator innValidator = new InnValidator(errorMessage);

        validationCallbacks.addFocusLossCallback(new ScalarValidatorRouter(innValidator, 0));
        validationCallbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new BooleanDateValidatorRouter(innValidator, 0));
        validationCallbacks.addCompleteCallback(new NumericDateValidatorRouter(innValidator, 0));
    }

    @NotNull
    @Override
    public Class<String> getValueType() {
        // Returns String.class, matching the String type parameter.
        return this.valueClass;
    }
}
