/*
 * Renders a label and value pair in a DesignPropertyCell, with an optional tooltip and a divider
 * flag. Every bind sets the texts, their content descriptions, the divider and the tooltip, so
 * nothing from an earlier item survives view reuse. isSameItem compares all four constructor
 * values.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailInfoPropertyFieldHolder
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R

class IpoDetailInfoPropertyFieldCell(
    val label: String,
    val propertyValue: String,
    val tooltip: String?,
    val dividerVisible : Boolean,
) : BindingCell<ViewBinding>(0){
    /** The same row with the divider flag before the tooltip, as the detail screen's rows give them. */
    constructor(label: String, propertyValue: String, dividerVisible: Boolean, tooltip: String?) :
        this(label, propertyValue, tooltip, dividerVisible)

    override val layoutId: Int = R.layout.ipo_detail_cell_info_property_field

    override fun createBinding(rootView: View): ViewBinding {
        // There is no setup beyond the cast, because all state is applied in bind2.
        return IpoDetailInfoPropertyFieldHolder(rootView as DesignPropertyCell)
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailInfoPropertyFieldHolder
        val root = viewHolder.root
        // Label and value are also set as content descriptions, so accessibility services read the
        // same text that is shown.
        root.setTextWithHint(label)
        root.setTextWithHintContentDescription(label)
        root.setPropertyText(propertyValue)
        root.setPropertyTextContentDescription(propertyValue)
        root.setDividerVisible(dividerVisible)
        // A null tooltip clears the one that a recycled view may still show.
        if (tooltip != null) {
            root.setTooltipData(tooltip)
        } else {
            root.setTooltipData(null)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailInfoPropertyFieldCell::class) return false
        other as IpoDetailInfoPropertyFieldCell
        if (label != other.label) return false
        if (propertyValue != other.propertyValue) return false
        // Tooltip equality includes null, so a row that gains or loses its tooltip counts as a
        // different item.
        if (tooltip != other.tooltip) return false
        return dividerVisible == other.dividerVisible
    }
}
