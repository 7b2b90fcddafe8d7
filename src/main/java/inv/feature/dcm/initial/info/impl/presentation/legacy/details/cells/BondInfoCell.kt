/*
 * List cell that shows one bond property as a title and value row in a DesignPropertyCell, with an
 * optional divider and an info icon. equals, hashCode and toString all cover the same four
 * constructor values, so two cells built from equal data compare as the same content.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.PropertyCellThirdBinding
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R

internal class BondInfoCell(
    private val title: String,
    private val value: String,
    private val tooltip: String? = null,
    private val hasDivider: Boolean = true,
) : BindableItem<PropertyCellThirdBinding>(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BondInfoCell) return false

        if (title != other.title) return false
        if (value != other.value) return false
        if (tooltip != other.tooltip) return false
        return hasDivider == other.hasDivider
    }


    private val layoutRes: Int = R.layout.legacy_ibo_details_bond_info_cell_layout

    override fun getLayoutRes() = layoutRes

    override fun createBinding(view: View) = PropertyCellThirdBinding(view as DesignPropertyCell)

    override fun bind2(viewBinding: PropertyCellThirdBinding, position: Int) {
        viewBinding.apply {
            rootView.setTextWithHint(title)
            rootView.setPropertyText(value)
            rootView.setDividerVisible(hasDivider)
            // The icon and setTooltipData follow the same null check, so with tooltip null the
            // icon is hidden and setTooltipData is not called.
            rootView.setInfoIconVisible(tooltip != null)
            if (tooltip != null) {
                rootView.setTooltipData(tooltip)
            }
        }
    }

    /**
     * Combines the fields that equals checks with the usual 31 multiplier; a null tooltip adds 0,
     * and the divider flag adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (if (hasDivider) 1 else 0)
        return result
    }

    override fun toString(): String =
        "BondInfoCell(title=$title, value=$value, tooltip=$tooltip, hasDivider=$hasDivider)"
}
