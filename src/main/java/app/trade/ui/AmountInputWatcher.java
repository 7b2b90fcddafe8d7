/*
 * A text watcher that sends the amount field's full value to BuyViewModel.onValuesChanged after
 * every edit, as the second argument with null first. Unlike AmountChangeWatcher, it keeps no
 * state.
 */
package app.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

import inv.design.components.editable.AmountTextInputField;

import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;

public final class AmountInputWatcher implements TextWatcher {

    public final BuyViewModel viewModel;

    public final AmountTextInputField inputField;

    public AmountInputWatcher(BuyViewModel aViewModel, AmountTextInputField aInputField) {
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
        // Nothing filters repeated, zero or fractional values here, so each keystroke reaches the
        // view model.
        viewModel.onValuesChanged(null, inputField.getValue());
    }
}
