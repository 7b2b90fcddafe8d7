package chips

import android.widget.CompoundButton
import inv.feature.briritia.impl.presentation.delegate.currency.CurrencyViewDelegate
import inv.network.entity.currency.CurrencyType

/**
 * A currency chip's listener: checking the chip selects its currency. Unchecking does nothing,
 * since the chip group keeps one chip checked.
 */
internal class CurrencyCheckedListener(
    private val viewDelegate: CurrencyViewDelegate,
    private val currency: CurrencyType,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            viewDelegate.currencyDelegate.selectedCurrency.value = currency
        }
    }
}
