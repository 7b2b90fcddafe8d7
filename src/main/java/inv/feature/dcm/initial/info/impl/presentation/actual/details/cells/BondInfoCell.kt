/*
 * Shows one labelled bond property as a list row: title, value text, an optional hint behind an
 * info icon, and an optional divider. As a data class, its equality and hash come from the four
 * constructor values only, not from layoutRes.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.view.View
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsBondInfoCellLayoutBinding
import items.BindingItem
import ru.melrano.investor.R

data class BondInfoCell(
    val title: String,
    val description: String,
    val hint: String? = null,
    val hasDivider: Boolean = true,
) : BindingItem<IboDetailsBondInfoCellLayoutBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_bond_info_cell_layout

    override fun initBinding(view: View): IboDetailsBondInfoCellLayoutBinding =
        IboDetailsBondInfoCellLayoutBinding.bind(view)

    override fun IboDetailsBondInfoCellLayoutBinding.bind(position: Int) {
        root.setTextWithHint(title)
        root.setPropertyText(description)
        root.setDividerVisible(hasDivider)
        // The info icon is shown exactly when a hint exists, and setTooltipData is called only in
        // that case.
        root.setInfoIconVisible(hint != null)
        hint?.let(root::setTooltipData)
    }

}
