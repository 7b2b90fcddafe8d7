/*
 * Runs final validation on a widget presenter when a change reported through ChangeListener comes
 * from the UI, that is, when notFromUI is false. Kind 0 treats the presenter as an
 * AmountWidgetPresenter, and any other kind as a YearWidgetPresenter. MoneyFieldView adds kind 0
 * to the CallbackGroup it sets as the field's focus listener.
 */
package app.widget.money;

import app.efs.widget.YearWidgetPresenter;

import app.feedback.ChangeListener;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class EnabledChangeListener implements ChangeListener {

    public final WidgetPresenter presenter;
    public final int kind;

    public EnabledChangeListener(WidgetPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(boolean notFromUI) {
        switch (kind) {
            case 0: {
                AmountWidgetPresenter widget = (AmountWidgetPresenter) presenter;
                if (!notFromUI) {
                    // When forceComplete is set, validation is skipped. Otherwise the current
                    // amount is validated and the result is applied, whether it is valid or not.
                    if (!widget.forceComplete) {
                        widget.applyValidation(widget.validationFactory.validate(widget.amount.get()));
                    }
                }
                return;
            }
            default: {
                YearWidgetPresenter widget = (YearWidgetPresenter) presenter;
                if (!notFromUI) {
                    if (!widget.forced) {
                        ValidateResult validate = widget.validator.checkFinal((String) widget.value.get());
                        // Only a failing check changes state: it sets the error text and marks the
                        // widget not ready. A passing check leaves any earlier error and readiness
                        // as they were.
                        if (!validate.valid) {
                            widget.errorMessage.update(validate.errorMessage);
                            widget.setReady(false);
                        }
                    }
                }
                return;
            }
        }
    }
}
