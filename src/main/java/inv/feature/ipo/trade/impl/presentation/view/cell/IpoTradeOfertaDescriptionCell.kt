/*
 * Shows a block of plain text in a TextView that is the layout's root. bind2 only copies the text,
 * and items match only when their text is equal.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import android.widget.TextView
import app.binding7.TextViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class IpoTradeOfertaDescriptionCell(
    private val text: String
) : BindableItem<TextViewBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_description_cell

    override fun createBinding(view: View): TextViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the layout's root to be a TextView; any other root throws
        // ClassCastException.
        return TextViewBinding(view as TextView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaDescriptionCell

        if (text != other.text) return false

        return true
    }

    override fun bind2(viewBinding: TextViewBinding, position: Int) {
        viewBinding.rootView.text = text
    }
}
