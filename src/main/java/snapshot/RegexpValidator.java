package snapshot;

import java.util.Collections;
import java.util.regex.Pattern;

import efs.validation.ValidateResult;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * A field rule of type "regexp": a non-empty value must match the whole pattern, else it fails
 * with the rule's message. An empty value is left to the "required" rule.
 */
public final class RegexpValidator {
    public final String pattern;
    public final String message;
    public final int kind;

    public RegexpValidator(String pattern, String message, int kind) {
        this.pattern = pattern;
        this.message = message;
        this.kind = kind;
    }

    /**
     * Checks on focus loss, on value change once focus has been lost, and on completion.
     */
    @SuppressWarnings("unchecked")
    public void bindCallbacks(ValidationCallbacksImpl callbacks) {
        callbacks.addFocusLossCallback(value -> validate(this, (String) value));
        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS),
                value -> validate(this, (String) value));
        callbacks.addCompleteCallback(value -> validate(this, (String) value));
    }

    /** bindCallbacks under the name that the radio group's rules call it by. */
    public void addTo(ValidationCallbacksImpl callbacks) {
        bindCallbacks(callbacks);
    }

    public static ValidateResult validate(RegexpValidator rule, String value) {
        if (value == null || value.isEmpty() || rule.pattern == null) {
            return ValidateResult.valid();
        }
        return Pattern.compile(rule.pattern).matcher(value).matches()
                ? ValidateResult.valid()
                : ValidateResult.invalid(rule.message);
    }
}
