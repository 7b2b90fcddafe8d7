package chips

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import inv.feature.feed.main.impl.presentation.model.FilterItem

/**
 * Fills a chip group with one chip per filter item: its text, checked and enabled state. A tap
 * on a chip passes its item to onChipClick.
 */
class ChipsViewHelper(
    private val chipGroup: ChipGroup,
    private val checkable: Boolean,
    private val onChipClick: (FilterItem) -> Unit,
) {

    /**
     * Replaces the chips in the group with the given items, in their order.
     */
    fun addChips(items: List<FilterItem>) {
        chipGroup.removeAllViews()
        for (item in items) {
            val chip = Chip(chipGroup.context)
            chip.text = item.text
            chip.isCheckable = checkable
            chip.isChecked = item.selected
            chip.isEnabled = item.enabled
            chip.setOnClickListener { onChipClick(item) }
            chipGroup.addView(chip)
        }
    }
}
