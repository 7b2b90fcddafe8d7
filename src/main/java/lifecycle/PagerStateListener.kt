package lifecycle

import androidx.viewpager2.widget.ViewPager2
import app.selection.disclaimer.CategorySelectionViewState
import inv.feature.infoservice.analyticselection.impl.presentation.fragment.RegularSelectionCategoryFragment

/**
 * Runs once the category pager is laid out: opens the restored category, or the state's own
 * position when none was saved, selects its chip, and then starts listening to page changes.
 */
internal class PagerStateListener(
    private val pager: ViewPager2,
    private val fragment: RegularSelectionCategoryFragment,
    private val viewState: CategorySelectionViewState,
) : Runnable {

    override fun run() {
        val position = (fragment.selectedChipIndex ?: viewState.categoryPosition)
            .coerceIn(0, (viewState.categories.size - 1).coerceAtLeast(0))
        pager.setCurrentItem(position, false)
        fragment.selectChipAt(position)
        // Registered again after a state update, so the callback is attached only once.
        pager.unregisterOnPageChangeCallback(fragment.pageChangeListener.value)
        pager.registerOnPageChangeCallback(fragment.pageChangeListener.value)
    }
}
