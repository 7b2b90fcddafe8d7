package listeners;

import android.widget.CompoundButton;

import ru.pellalor.nova.components.editable.AgreementCheckableField;

/**
 * Passes the check box's new state on to the field's check listener.
 */
public final class AmountPresenter implements CompoundButton.OnCheckedChangeListener {
    public final AgreementCheckableField.OnCheckChangeListener listener;

    public AmountPresenter(AgreementCheckableField.OnCheckChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onCheckChanged(isChecked);
    }
}
