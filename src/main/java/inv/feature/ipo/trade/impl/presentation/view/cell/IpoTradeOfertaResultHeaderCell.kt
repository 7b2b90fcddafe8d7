/*
 * Shows a single title as a header on the result screen. The layout root must be a
 * DesignHeaderBasicField, bind2 only sets the title text, and instances with equal titles are the
 * same item.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import app.binding7.HeaderBasicFieldBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class IpoTradeOfertaResultHeaderCell(
    private val title: String
) : BindableItem<HeaderBasicFieldBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.ipo_trade_oferta_result_header

    override fun createBinding(view: View): HeaderBasicFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast smart-casts view for the binding constructor; any other root type throws
        // ClassCastException.
        view as DesignHeaderBasicField
        return HeaderBasicFieldBinding(view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false

        other as IpoTradeOfertaResultHeaderCell

        if (title != other.title) return false

        return true
    }

    override fun bind2(viewBinding: HeaderBasicFieldBinding, position: Int) {
        viewBinding.rootView.setTitleText(title)
    }
}
