/*
 * Page-selection callback that stores the selected position in the pager's tag before forwarding
 * it to the account cell.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import androidx.viewpager2.widget.ViewPager2

/**
 * Сохранение в тэге pager'а последнее выбранное значение
 */
class PagerTagListener(
    private val pager: ViewPager2,
    private val cell: AccountCell,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        pager.tag = position
        cell.onPageSelected(position)
    }
}
