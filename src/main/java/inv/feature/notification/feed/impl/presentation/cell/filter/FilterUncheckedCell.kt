/*
 * Renders an unselected filter chip from nf_filter_chip_unchecked through UncheckableChipWrapper.
 * Text, content description and the throttled close-icon click carrying chipModel are set just as
 * in FilterCheckedCell.
 */
package inv.feature.notification.feed.impl.presentation.cell.filter

import android.view.View
import app.cells.BindableItem
import feedfilter.FilterVO
import app.notification.binding.UncheckableChipWrapper
import inv.feature.notification.feed.impl.presentation.view.UncheckableChip
import ru.melrano.investor.R
import app.clicks2.ThrottledClickListener

internal class FilterUncheckedCell(
    override val chipModel: FilterVO
) : FilterCell<UncheckableChipWrapper>() {
    override fun getLayoutRes(): Int = R.layout.nf_filter_chip_unchecked

    override fun createBinding(view: View): UncheckableChipWrapper {
        // The layout root must be an UncheckableChip, or this cast throws ClassCastException.
        return UncheckableChipWrapper(view as UncheckableChip)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        // Comparing exact classes means a checked and an unchecked cell holding an equal chipModel
        // are never treated as the same item.
        if (javaClass != other.javaClass) return false

        other as FilterUncheckedCell

        if (chipModel != other.chipModel) return false

        return true
    }

    override fun bind2(binding: UncheckableChipWrapper, position: Int) {
        val itemView = binding.chip
        with(itemView) {
            text = chipModel.text
            // As in the checked cell, the click is sent from the close icon only.
            setOnCloseIconClickListener(ThrottledClickListener { onLegacyClick(it, chipModel) })
            contentDescription = chipModel.contentDescription
        }
    }
}
