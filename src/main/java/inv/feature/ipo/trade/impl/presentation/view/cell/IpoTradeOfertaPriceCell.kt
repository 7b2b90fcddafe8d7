/*
 * Shows a price in a text field that is read-only, disabled and has no counter buttons. The label
 * is the hint, the current price is the value, and an optional market price is the subtitle.
 * Because the label is a CharSequenceProvider, isSameItem compares it through that type's own
 * equals.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.TextInputBaseFieldBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R

internal class IpoTradeOfertaPriceCell(
    private val label: CharSequenceProvider,
    private val currentPrice: String,
    private val marketPrice: String?
) : BindableItem<TextInputBaseFieldBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_price_cell

    override fun createBinding(view: View): TextInputBaseFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        view as DesignTextInputBaseField
        // The same view is passed for both fields, so textInputField, which bind configures, is the
        // root itself.
        return TextInputBaseFieldBinding(view, view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaPriceCell

        if (label != other.label) return false
        if (currentPrice != other.currentPrice) return false
        if (marketPrice != other.marketPrice) return false

        return true
    }

    override fun bind2(viewBinding: TextInputBaseFieldBinding, position: Int) {
        viewBinding.textInputField.apply {
            // All three locking flags are set on each bind, so a reused field never stays
            // editable.
            setReadonly(true)
            setCounterButtonsVisible(false)
            setDisabled(true)
            setHintTextProvider(label)
            setValueText(currentPrice)
            setSubtitleText(marketPrice)
        }
    }
}
