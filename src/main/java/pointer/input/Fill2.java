package pointer.input;

import java.math.BigDecimal;
import java.util.Collections;

import app.validation2.CompositeRuleValidator;
import app.validation2.NumericRuleValidator;
import app.widget.validation.ValidatorFactory;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

/**
 * The decimal field's minValue rule (BigDecimalValidationRules): a number below the rule's value
 * fails with the rule's message; the value itself passes. It is checked as the month's minValue
 * is, through the routers' kind 1 (CompositeRuleValidator, NumericRuleValidator, ValidatorFactory):
 * on value change, on value change once focus is lost, and on completion.
 */
public final class Fill2 {
    public final String message;
    public final BigDecimal min;

    public Fill2(String message, String value) {
        this.message = message;
        this.min = value == null ? null : new BigDecimal(value.trim());
    }

    public final void bindCallbacks(ValidationCallbacksImpl callbacks) {
        callbacks.addValueChangedCallback(new CompositeRuleValidator(this, 1));
        callbacks.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.FOCUS_LOSS), new NumericRuleValidator(this, 1));
        callbacks.addCompleteCallback(new ValidatorFactory(this, 1));
    }

    /** An empty field passes here: only the required rule rejects it. */
    public static ValidateResult validate(Fill2 rule, BigDecimal value) {
        if (value == null || rule.min == null || value.compareTo(rule.min) >= 0) {
            return ValidateResult.valid();
        }
        return ValidateResult.invalid(rule.message);
    }
}
