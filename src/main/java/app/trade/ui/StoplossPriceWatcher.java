/*
 * The reverse half of the price and percent pair. Here targetField holds the percent and
 * sourceField holds the price. After an edit, and only for STOPLOSS orders, it sets the arrow icon
 * from the percent's sign. It then asks the view model for the Money price matching that percent,
 * and writes the formatted price into sourceField while the linked PercentChangeWatcher is
 * detached.
 */
package app.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

import inv.design.components.editable.AmountTextInputField;
import inv.network.entity.enums.OrderType;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;

/**
 * Recalculates the price field of a stoploss order when the percent field changes.
 */
public final class StoplossPriceWatcher implements TextWatcher {

    public final BuyViewModel viewModel;
    public final AmountTextInputField sourceField;
    public final AmountTextInputField targetField;
    public final Function0<Unit> onChanged;
    /**
     * Assigned after construction. While it is null, the price field is not rewritten, but the
     * icon and the callback still update.
     */
    public PercentChangeWatcher linkedWatcher;

    public StoplossPriceWatcher(BuyViewModel buyViewModel,
                                AmountTextInputField sourceField,
                                AmountTextInputField targetField,
                                Function0<Unit> onChanged) {
        this.viewModel = buyViewModel;
        this.sourceField = sourceField;
        this.targetField = targetField;
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // For any other order type, the whole edit is ignored, including the onChanged callback.
        if (viewModel.orderType == OrderType.STOPLOSS) {
            // The price is computed on every STOPLOSS edit but is written only when a linked
            // watcher exists.
            Money price = viewModel.getPriceForPercent(targetField.getValue());
            switch (targetField.getValue().compareTo(BigDecimal.ZERO)) {
                case -1:
                    targetField.setRightImage(R.drawable.ic_10_arrow_down);
                    break;

                case 1:
                    targetField.setRightImage(R.drawable.ic_10_arrow_up);
                    break;

                case 0:
                    targetField.setRightImage(0);
            }
            if (linkedWatcher != null) {
                // Detaching stops PercentChangeWatcher from firing on this write and recomputing
                // the percent, which would bounce edits between the fields.
                sourceField.removeTextWatcher(linkedWatcher);
                sourceField.setValueText(price.format());
                sourceField.addTextWatcher(linkedWatcher);
            }
            onChanged.invoke();
        }
    }

}
