/*
 * Stores the selected page in the pager's tag, then forwards the page to the cell's
 * onAccountSelected.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import androidx.viewpager2.widget.ViewPager2

internal class PagerPageSelector(
    private val pager: ViewPager2,
    private val cell: AccountCell,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        pager.tag = page
        cell.onAccountSelected.invoke(page)
    }
}
