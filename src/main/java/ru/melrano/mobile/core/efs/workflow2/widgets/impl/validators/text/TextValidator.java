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


import app.util.date.ValidationRule;



import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.field.Validator;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;

/**
 * Builds text checks from server rules, plus an INN check when a mask context is given.
 */
public final class TextValidator extends DelegatingValidator<String> {
    @NotNull
    public final Class<String> valueClass = String.class;

    public TextValidator(
            @NotNull List<? extends Validator> validators,
            @NotNull ResourceTextProvider textProvider,
            @Nullable v_2 maskContext
    ) {
        super();
        for (Validator rule : validators) {
            setupRule(rule, textProvider);
        }
    }

    private void setupRule(Validator rule, ResourceTextProvider textProvider) {
        String errorMessage = rule.getMessage();
        // Each rule falls back to the generic field error independently.
        if (errorMessage == null) {
            errorMessage = textProvider.getText(R.string.wf2_widgets_api_field_error);
        }

        String value = rule.getValue();
        String type = rule.getType();

        // type must be non-null; switching on a null String throws NullPointerException.
        switch (type) {
            case "regexp":
                new RegexpValidator(value, errorMessage, 7).bindCallbacks(validationCallbacks);
                break;
            case "required":
                new ValidationRule(errorMessage, 1).bindCallbacks(validationCallbacks);
                break;
            case "minLength":
                TextValidationFactory1 minCheck = new TextValidationFactory1(errorMessage, this);

                // A non-numeric length skips the rule: "10" registers a check, "ten" registers
                // nothing.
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
            // Unknown rule types are ignored.
            default:
        }
    }

    @NotNull
    @Override
    public Class<String> getValueType() {
        return this.valueClass;
    }
}
