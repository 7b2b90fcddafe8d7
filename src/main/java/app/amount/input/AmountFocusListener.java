/*
 * Reacts to focus changes on an amount field. On every change it updates the layout's focused
 * state and the edit text tint. When focus is lost it rewrites the text as a formatted amount
 * followed by the currency symbol. An optional callback is then told the new focus state.
 */
package app.amount.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import inv.design.components.editable.AmountTextInputField;

import kotlin.text.StringsKt;

import app.text2.NumberInputWatcher;

import focus.FocusCallback;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    public final AmountTextInputField amountField;
    public final FocusCallback focusCallback;

    public AmountFocusListener(AmountTextInputField amountField, FocusCallback focusCallback) {
        this.amountField = amountField;
        this.focusCallback = focusCallback;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        AmountTextInputField amountTextInputField = this.amountField;
        amountTextInputField.inputLayout.setFocused(hasFocus);
        Context context = amountTextInputField.getContext();
        // The tint reads editText.hasFocus() rather than the hasFocus argument, and combines it
        // with the field's error flag.
        amountTextInputField.editText.setSupportBackgroundTintList(ColorStateList.valueOf(AmountTextInputField.getFieldTintColor(amountTextInputField.hasError, amountTextInputField.editText.hasFocus(), context)));

        if (!hasFocus) {
            NumberInputWatcher numberInputWatcher = amountTextInputField.amountValue;
            // Fraction digits are capped at the value's scale, so a value 12.50 (scale 2) formats
            // with at most two decimals.
            numberInputWatcher.numberFormat.setMaximumFractionDigits(numberInputWatcher.value.scale());
            // Dots in the formatted number become commas before a space and the symbol are
            // appended, so a formatted "1234.5" turns into "1234,5" plus the symbol.
            amountTextInputField.editText.setText(StringsKt.replace(numberInputWatcher.numberFormat.format(numberInputWatcher.value.doubleValue()), ".", ",", false) + ' ' + numberInputWatcher.currencySymbol);
        }
        // The callback is optional and runs only after the field has been updated.
        if (this.focusCallback != null) {
            this.focusCallback.onFocusChanged(hasFocus);
        }
    }
}
