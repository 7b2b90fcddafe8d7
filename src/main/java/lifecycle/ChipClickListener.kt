package lifecycle

import android.view.View
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment

/**
 * A category chip's click: turns the pager to that category; the page change listener then
 * checks the chip.
 */
internal class ChipClickListener(
    private val fragment: RegularSelectionCategoryFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.binding.detailViewPager.currentItem = index
    }
}
