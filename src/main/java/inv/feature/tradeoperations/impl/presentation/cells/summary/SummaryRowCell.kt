/*
 * Binds one summary row, a label and a value with an optional tooltip, onto a DesignPropertyCell.
 * That cell is the layout root and fills both slots of its binding.
 */
package inv.feature.tradeoperations.impl.presentation.cells.summary

import android.view.View
import app.cells.BindableItem
import app.viewbinding.PropertyCellPairBinding
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R
import summary.SummaryItem

internal class SummaryRowCell(val row: SummaryItem): BindableItem<PropertyCellPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_summary_row

    override fun createBinding(view: View): PropertyCellPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root must be a DesignPropertyCell, or this cast throws.
        val cell = view as DesignPropertyCell
        return PropertyCellPairBinding(cell, cell)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as SummaryRowCell
        return row == other.row
    }

    override fun bind2(binding: PropertyCellPairBinding, position: Int): Unit = with(binding) {
        secondCell.apply {
            // The row's single style drives the appearance of both the value and the label.
            setPropertyAppearance(row.style)
            setTextWithHintAppearance(row.style)

            // The info icon shows only when tooltip text exists; otherwise it is hidden
            // explicitly, so a recycled cell does not keep the icon from an earlier row.
            row.toolTipText?.let {
                setInfoIconVisible(true)
                setTooltipData(it)
            } ?: setInfoIconVisible(false)

            setPropertyText(row.valueText)
            setTextWithHint(row.text)
            // The per-row divider is always off, and the accessibility descriptions repeat the
            // visible value and label.
            setDividerVisible(false)
            setPropertyTextContentDescription(row.valueText)
            setTextWithHintContentDescription(row.text)

            setMarginVertical(row.marginVerticalResId)


        }
    }
}
