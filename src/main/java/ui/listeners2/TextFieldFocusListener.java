package ui.listeners2;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

import focus.FocusCallback;

public final class TextFieldFocusListener implements FocusCallback {
    public final DesignTextInputBaseField textField;

    public TextFieldFocusListener(DesignTextInputBaseField textField) {
        this.textField = textField;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        this.textField.valueView
                .getOnFocusChangeListener();
    }
}
