package app.widget.money;

/**
 * Moved unchanged out of EnabledChangeListener (app/widget/money/EnabledChangeListener.java): its
 * amount field's kind (0), whose presenter (AmountWidgetPresenter) is still outside the build, so
 * that the year field's kind could join it. It goes back into the switch when that presenter
 * compiles.
 */
final class EnabledChangeListenerOutlines {

    public void onChanged(boolean notFromUI) {
        switch (kind) {
            case 0: {
                AmountWidgetPresenter widget = (AmountWidgetPresenter) presenter;
                if (!notFromUI) {
                    if (!widget.forceComplete) {
                        widget.applyValidation(widget.validationFactory.validate(widget.amount.get()));
                    }
                }
                return;
            }
        }
    }
}
