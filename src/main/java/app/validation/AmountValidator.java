/*
 * Attaches amount checks to a ValidationCallbacksImpl at several points: on creation, on focus
 * loss, on value change and on completion. validateAmount decides validity only by whether an
 * amount is present.
 */
package app.validation;

import java.math.BigDecimal;
import java.util.Collections;

import app.validation2.CompositeRuleValidator;
import app.validation2.NumericRuleValidator;

import app.validator.BoundValidator;
import app.validator.ValueChangeValidator;
import efs.validation.ValueValidator;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class AmountValidator {
    public final String errorText;

    public AmountValidator(String errorText) {
        // Calling getClass makes a null error text fail at once with NullPointerException.
        errorText.getClass();
        this.errorText = errorText;
    }

    public final void bindCallbacks(ValidationCallbacksImpl validationCallbacksImpl) {
        CompositeRuleValidator compositeRuleValidator = new CompositeRuleValidator(this, 5);
        validationCallbacksImpl.createCallbacks.add(compositeRuleValidator);
        validationCallbacksImpl.addFocusLossCallback(new NumericRuleValidator(this, 4));
        // This value-change check runs only when the COMPLETE trigger is enabled.
        validationCallbacksImpl.addValueChangedCallbackWhen(Collections.singletonList(ValidationCallbackEnablingTrigger.COMPLETE), new BoundValidator(this, 5));
        validationCallbacksImpl.addCompleteCallback(new ValueChangeValidator(this, 6));
    }

    public final ValidateResult validateAmount(BigDecimal bigDecimal) {
        // Any non-null amount is valid, including zero or a negative amount; only null yields the
        // stored error text.
        return bigDecimal == null ? ValidateResult.invalid(this.errorText) : ValidateResult.valid();
    }
}
