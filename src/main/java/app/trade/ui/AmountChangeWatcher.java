/*
 * A text watcher on an amount field that sends the entered whole quantity to
 * BuyViewModel.onValuesChanged, with null as the second argument. Only afterTextChanged does any
 * work. It keeps the previous and the current whole value, so edits that leave the whole value
 * unchanged, or that leave it at zero or below, are not forwarded.
 */
package app.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

import inv.design.components.editable.AmountTextInputField;

import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;

public final class AmountChangeWatcher implements TextWatcher {

    public final BuyViewModel viewModel;

    public final AmountTextInputField inputField;

    public long previousValue;

    public long currentValue;

    public AmountChangeWatcher(BuyViewModel aViewModel, AmountTextInputField aInputField) {
        viewModel = aViewModel;
        inputField = aInputField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        previousValue = currentValue;
        // BigDecimal.longValue drops any fraction, so 3.7 becomes 3. An edit from 3.2 to 3.7
        // therefore leaves currentValue unchanged and is skipped.
        currentValue = inputField.getValue().longValue();
        // previousValue starts at 0, so the first positive value always passes. A cleared or zero
        // field updates the stored values but calls nothing.
        if (previousValue != currentValue && currentValue > 0) {
            Long quantity = inputField.getValue().longValue();
            viewModel.onValuesChanged(quantity, null);
        }
    }
}
