/*
 * Holds an error message and a rule type and binds validators to a workflow field's callbacks.
 * Type 0 and every other type register different callbacks and treat emptiness differently in
 * toResult. Each validator router receives this rule and a numeric argument that differs by
 * branch.
 */
package app.util.date;

import kotlin.collections.CollectionsKt;

import app.inn.BooleanDateValidatorRouter;
import app.inn.NumericDateValidatorRouter;
import app.inn.ScalarValidatorRouter;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbackEnablingTrigger;
import ru.melrano.mobile.core.efs.workflow2.widgets.validators.ValidationCallbacksImpl;

public final class ValidationRule
{
    public final int type;

    public final String text;


    public ValidationRule(String errorMessage, int type)
    {
        this.type = type;
        if (type != 1)
        {
            this.text = errorMessage;
            return;
        }
        this.text = errorMessage;
    }

    public void bindCallbacks(ValidationCallbacksImpl callbacks)
    {
        // Type 0 registers a create callback, a focus-loss callback and a complete callback. Other
        // types register a create callback, a value-changed callback that is active only under the
        // COMPLETE trigger, and a complete callback.
        switch (type)
        {
            case 0:
            {
                ScalarValidatorRouter lambda = new ScalarValidatorRouter(this, 5);
                callbacks.createCallbacks.add(lambda);

                callbacks.addFocusLossCallback(new BooleanDateValidatorRouter(this, 5));

                callbacks.addCompleteCallback(new NumericDateValidatorRouter(this, 7));
                return;
            }
            default:
            {
                ScalarValidatorRouter lambda = new ScalarValidatorRouter(this, 7);
                callbacks.createCallbacks.add(lambda);

                callbacks.addValueChangedCallbackWhen(CollectionsKt.listOf(ValidationCallbackEnablingTrigger.COMPLETE),
                                                      new BooleanDateValidatorRouter(this, 8));

                callbacks.addCompleteCallback(new NumericDateValidatorRouter(this, 10));
                return;
            }
        }
    }

    /**
     * Returns either an invalid result carrying text or a valid one. For example, an empty string
     * passes for type 0 but fails for any other type.
     */
    public ValidateResult toResult(String value)
    {
        switch (type)
        {
            case 0:
                // only a missing value is invalid
                return value == null ? ValidateResult.invalid(text) : ValidateResult.valid();
            default:
            {
                // a missing or empty value is invalid
                boolean isEmpty = value == null || value.length() == 0;

                return isEmpty ? ValidateResult.invalid(text) : ValidateResult.valid();
            }
        }
    }
}
