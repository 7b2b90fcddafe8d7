/*
 * Pairs with StoplossPriceWatcher to keep a stop-price field and a percent field in step. After
 * each edit of sourceField, it stores the price in the view model, asks it for the percent change,
 * and writes that change into targetField with a sign prefix and an arrow icon. Each watcher holds
 * the other in linkedWatcher and unhooks it while writing, so the two fields do not keep
 * triggering each other. linkedWatcher is set after construction; while it is null, only the view
 * model update and the onChanged callback run.
 */
package app.trade.ui;

import android.text.Editable;
import android.text.TextWatcher;

import inv.design.components.editable.AmountTextInputField;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;

/**
 * Updates the percent field of a stoploss order when the price field changes.
 */
public final class PercentChangeWatcher implements TextWatcher {

    public final BuyViewModel viewModel;
    public final AmountTextInputField sourceField;
    public final AmountTextInputField targetField;
    public final Function0<Unit> onChanged;
    /**
     * Assigned after both watchers exist. While it is null, the percent field is never written.
     */
    public StoplossPriceWatcher linkedWatcher;

    public PercentChangeWatcher(BuyViewModel buyViewModel,
                                AmountTextInputField sourceField,
                                AmountTextInputField targetField,
                                Function0<Unit> onChanged) {
        this.viewModel = buyViewModel;
        this.sourceField = sourceField;
        this.targetField = targetField;
        this.onChanged = onChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        viewModel.setStopPrice(sourceField.getValue());
        // A null result clears targetField instead of writing any text.
        BigDecimal price = viewModel.getPercentChange(sourceField.getValue());
        if (linkedWatcher != null) {
            // the linked watcher is detached so that writing the percent does not trigger it
            targetField.removeTextWatcher(linkedWatcher);
            if (price == null) {
                targetField.clearValue();
            } else {
                String arrow = "";
                // BigDecimal.compareTo returns only -1, 0 or 1, so these cases cover every sign.
                // Zero keeps the empty prefix.
                switch (price.compareTo(BigDecimal.ZERO)) {
                    case -1:
                        arrow = "- ";
                        break;

                    case 1:
                        arrow = "+ ";
                        break;
                }
                switch (price.compareTo(BigDecimal.ZERO)) {
                    case -1:
                        targetField.setRightImage(R.drawable.ic_10_arrow_down);
                        break;

                    case 1:
                        targetField.setRightImage(R.drawable.ic_10_arrow_up);
                        break;

                    case 0:
                        targetField.setRightImage(0);
                }
                // For example, a change of -2.50 shows as "- 2.50 %" with the down arrow. The sign
                // lives in the prefix, so abs() removes it from the number.
                targetField.setValueText(arrow + price.abs() + " %");
            }
            // Reattached after writing, so later user edits of the percent field reach it again.
            targetField.addTextWatcher(linkedWatcher);
        }
        // This runs on every edit, whether or not a linked watcher is set.
        onChanged.invoke();
    }

}
