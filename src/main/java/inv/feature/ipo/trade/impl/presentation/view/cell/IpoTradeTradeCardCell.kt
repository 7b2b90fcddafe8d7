/*
 * A read-only card field with a fixed title and subtitle from string resources and a hint supplied
 * per item. Its look is set once, when the binding is created, so each bind only fills in the
 * texts.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import inv.design.components.editable.AmountTextInputField
import app.cells.BindableItem
import app.binding7.AmountTextInputFieldAltBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeTradeCardCell(
    private val hint: String?
) : BindableItem<AmountTextInputFieldAltBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_trade_card

    override fun bind2(viewBinding: AmountTextInputFieldAltBinding, position: Int) {
        (viewBinding as AmountTextInputFieldAltBinding).rootView.run {
            setTitle(context.getString(R.string.ipo_trade_card_title))
            setSubtitleText(context.getString(R.string.ipo_trade_card_subtitle))
            setHintText(hint)
        }
    }

    /**
     * The field is disabled, shown with the trade input background and an active subtitle, and
     * given fixed title and subtitle text styles. Its input layout gets medium-margin padding at
     * the start and end, a dedicated top padding and a tiny bottom padding.
     */
    override fun createBinding(view: View): AmountTextInputFieldAltBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as AmountTextInputField
        val binding = AmountTextInputFieldAltBinding(field)
        field.apply {
            setInputTextBackground(R.drawable.ipo_trade_input_background)
            isEnabled = false
            setSubtitleActive(true)
            setTextTitleStyle(9)
            setSubtitleTextStyle(4)
            val start = resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
            val end = resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
            val top = resources.getDimensionPixelSize(R.dimen.ipo_trade_input_top_padding)
            val bottom = resources.getDimensionPixelSize(R.dimen.ds_margin_tiny)
            inputLayout.setPadding(start, top, end, bottom)
        }
        return binding
    }

    /**
     * Only the hint is compared, since the title and subtitle come from fixed resources.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeTradeCardCell
        if (hint != other.hint) return false
        return true
    }
}
