package androidx.appcompat.widget;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.regex.Pattern;

import app.inn.ScalarValidatorRouter;
import app.validation2.DateRuleValidator;
import app.validator.ValueChangeValidator;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * The decimal field's maxValue (kind 5) and regexp (kind 6) rules (BigDecimalValidationRules): a
 * number above the rule's value, or one whose plain digits don't match the rule's pattern, fails
 * with the rule's message. Each is checked on focus loss (ScalarValidatorRouter kinds 2 and 3), on
 * value change once focus is lost (ValueChangeValidator kinds 2 and 3) and on completion
 * (DateRuleValidator kinds 1 and 2), all through f.
 */
public final class k_2 {
    public final String message;
    public final String value;
    public final int kind;

    public k_2(String message, String value, int kind) {
        this.message = message;
        this.value = value;
        this.kind = kind;
    }

    public final void b(ValidationCallbacksImpl callbacks) {
        int offset = kind == 5 ? 0 : 1;
        callbacks.addFocusLossCallback(new ScalarValidatorRouter(this, 2 + offset));
        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new ValueChangeValidator(this, 2 + offset));
        callbacks.addCompleteCallback(new DateRuleValidator(this, 1 + offset));
    }

    /** An empty field passes here: only the required rule rejects it. */
    public final ValidateResult f(BigDecimal number) {
        if (number == null || value == null) {
            return ValidateResult.valid();
        }
        boolean passes = kind == 5
                ? number.compareTo(new BigDecimal(value.trim())) <= 0
                : Pattern.matches(value, number.toPlainString());
        return passes ? ValidateResult.valid() : ValidateResult.invalid(message);
    }
}
