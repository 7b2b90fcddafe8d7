/*
 * A row that shows a name, a value and a tooltip in a DesignPropertyCell. The name and the value
 * are also set as content descriptions, so screen readers announce the same text that is shown.
 * The divider is turned on once, when the binding is created, not on every bind. Two cells count
 * as the same item only when name, value and tooltip are all equal.
 */
package inv.feature.ipo.trade.impl.presentation.view.cell

import android.view.View
import inv.design.components.cell.DesignPropertyCell
import app.cells.BindableItem
import app.binding7.PropertyCellBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class IpoTradeResultFieldCell(
    private val name: String,
    private val value: String,
    private val tooltip: String
) : BindableItem<PropertyCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.ipo_trade_cell_result_field

    override fun bind2(viewBinding: PropertyCellBinding, position: Int) {
        (viewBinding as PropertyCellBinding).root.run {
            setTextWithHint(name)
            setTextWithHintContentDescription(name)
            setPropertyText(value)
            setPropertyTextContentDescription(value)
            setTooltipData(this@IpoTradeResultFieldCell.tooltip)
        }
    }

    override fun createBinding(view: View): PropertyCellBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val cell = view as DesignPropertyCell
        val binding = PropertyCellBinding(cell)
        cell.setDividerVisible(true)
        return binding
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != this::class.java) return false
        other as IpoTradeResultFieldCell
        if (name != other.name) return false
        if (value != other.value) return false
        if (tooltip != other.tooltip) return false
        return true
    }
}
