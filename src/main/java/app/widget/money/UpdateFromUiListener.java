/*
 * Copies each ChangeListener flag into a NonNullObservableValue through updateFromUI.
 * MoneyFieldView passes presenter.focus, so that value receives exactly the flag reported.
 */
package app.widget.money;

import app.feedback.ChangeListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue;

public final class UpdateFromUiListener implements ChangeListener {

    public final NonNullObservableValue value;

    public UpdateFromUiListener(NonNullObservableValue value) {
        this.value = value;
    }

    @Override
    public void onChanged(boolean notFromUI) {
        this.value.updateFromUI(notFromUI);
    }
}
