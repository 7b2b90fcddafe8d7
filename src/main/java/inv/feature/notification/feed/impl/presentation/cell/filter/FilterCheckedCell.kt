/*
 * Renders a selected filter as a chip from nf_filter_chip_checked, showing the FilterVO's text and
 * content description. Close-icon taps pass through ThrottledClickListener to onLegacyClick with
 * the model, so the handler learns which filter was tapped. Two items count as the same only when
 * both are FilterCheckedCell with equal chipModel.
 */
package inv.feature.notification.feed.impl.presentation.cell.filter

import android.view.View
import app.cells.BindableItem
import feedfilter.FilterVO
import app.notification.binding.UncheckableChipBinding
import inv.feature.notification.feed.impl.presentation.view.UncheckableChip
import ru.melrano.investor.R
import app.clicks2.ThrottledClickListener

internal class FilterCheckedCell(
    override val chipModel: FilterVO
) : FilterCell<UncheckableChipBinding>() {
    override fun getLayoutRes(): Int = R.layout.nf_filter_chip_checked

    override fun createBinding(view: View): UncheckableChipBinding {
        // The cast requires the layout's root view to be an UncheckableChip; any other root throws
        // ClassCastException when the binding is created.
        return UncheckableChipBinding(view as UncheckableChip)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as FilterCheckedCell

        if (chipModel != other.chipModel) return false

        return true
    }

    override fun bind2(binding: UncheckableChipBinding, position: Int) {
        with(binding) {
            chip.text = chipModel.text
            // The click is sent only from the close icon, not from a tap on the chip body.
            chip.setOnCloseIconClickListener(
                ThrottledClickListener { onLegacyClick(it, chipModel) }
            )
            chip.contentDescription = chipModel.contentDescription
        }
    }
}
