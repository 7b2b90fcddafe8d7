/*
 * Pushes each edit of an amount field into the delegate's entered-amount state flow. Only
 * afterTextChanged does work, so the flow is updated once per finished change of the text. Text
 * with no digit publishes zero. Any other text, including a null Editable, publishes the value the
 * field itself reports.
 */
package app.amount.input2;

import inv.design.components.editable.AmountTextInputField;
import inv.feature.briritia.impl.presentation.delegate.amount.AmountViewDelegate;

import java.math.BigDecimal;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AmountTextWatcher implements android.text.TextWatcher {
    public final AmountViewDelegate delegate;
    public final AmountTextInputField amountField;

    public AmountTextWatcher(AmountViewDelegate amountViewDelegate, AmountTextInputField amountTextInputField) {
        this.delegate = amountViewDelegate;
        this.amountField = amountTextInputField;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(android.text.Editable s) {
        MutableStateFlow<BigDecimal> amountFlow = this.delegate.amountDelegate.getEnteredAmount();
        boolean hasNoDigits;
        // A null Editable leaves hasNoDigits false, so the field's own getValue() is published
        // rather than zero.
        if (s == null) {
            hasNoDigits = false;
        } else {
            // The scan starts as true and flips on the first digit found. For example, text ","
            // has no digits and publishes BigDecimal.ZERO, while "12," stops the scan at index 0.
            hasNoDigits = true;
            for (int index = 0; index < s.length(); index++) {
                if (Character.isDigit(s.charAt(index))) {
                    hasNoDigits = false;
                    break;
                }
            }
        }
        // Text without a single digit counts as zero
        amountFlow.setValue(hasNoDigits ? BigDecimal.ZERO : this.amountField.getValue());
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }
}
