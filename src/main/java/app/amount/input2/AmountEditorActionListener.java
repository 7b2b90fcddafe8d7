/*
 * Closes the soft keyboard whenever the amount field's editor action fires, for example the IME
 * done key, using the window token of the field it was built with.
 */
package app.amount.input2;

import android.view.KeyEvent;

import inv.design.components.editable.AmountTextInputField;

public final class AmountEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final AmountTextInputField amountField;

    public AmountEditorActionListener(AmountTextInputField amountTextInputField) {
        this.amountField = amountTextInputField;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(android.widget.TextView textView, int value, KeyEvent keyEvent) {
        AmountTextInputField amountField = this.amountField;
        // The action id and key event are ignored, so every action hides the keyboard; returning
        // true marks the action as handled.
        Object systemService = amountField.getContext().getSystemService("input_method");
        ((android.view.inputmethod.InputMethodManager) systemService).hideSoftInputFromWindow(amountField.getWindowToken(), 0);
        return true;
    }
}
