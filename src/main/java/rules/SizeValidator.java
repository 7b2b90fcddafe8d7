package rules;

import java.util.Collections;

import efs.validation.ValidateResult;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * A field rule of type "maxLength": a value longer than maxLength fails with the rule's message;
 * a null value passes.
 */
public final class SizeValidator {
    public final int maxLength;
    public final String message;
    public final int kind;

    public SizeValidator(int maxLength, String message, int kind) {
        this.maxLength = maxLength;
        this.message = message;
        this.kind = kind;
    }

    /**
     * Checks on focus loss, on value change once focus has been lost, and on completion.
     */
    @SuppressWarnings("unchecked")
    public void registerCallbacks(ValidationCallbacksImpl callbacks) {
        callbacks.addFocusLossCallback(value -> validate(this, (String) value));
        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS),
                value -> validate(this, (String) value));
        callbacks.addCompleteCallback(value -> validate(this, (String) value));
    }

    public static ValidateResult validate(SizeValidator rule, String value) {
        if (value == null || value.length() <= rule.maxLength) {
            return ValidateResult.valid();
        }
        return ValidateResult.invalid(rule.message);
    }
}
