/*
 * A header cell that shows a single title in a DesignHeaderBasicField. Two cells count as the same
 * item only when their titles are equal.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import app.cells.BindableItem
import app.binding7.HeaderBasicFieldAltBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeTitleCell(
    private val title: String
) : BindableItem<HeaderBasicFieldAltBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_title

    override fun bind2(viewBinding: HeaderBasicFieldAltBinding, position: Int) {
        (viewBinding as HeaderBasicFieldAltBinding).root.setTitleText(title)
    }

    override fun createBinding(view: View): HeaderBasicFieldAltBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return HeaderBasicFieldAltBinding(view as DesignHeaderBasicField)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeTitleCell
        if (title != other.title) return false
        return true
    }
}
