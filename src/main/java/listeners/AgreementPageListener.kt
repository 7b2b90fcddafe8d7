package listeners

import androidx.viewpager2.widget.ViewPager2
import app.bindings.AgreementHolder
import inv.feature.nontrade.impl.presentation.cell.AgreementCell
import ru.melrano.investor.R

/**
 * Reports the agreement page the user settles on to its cell, and brings the page transform and
 * the indicator up to date once the pager stops.
 */
internal class AgreementPageListener(
    private val holder: AgreementHolder,
    private val cell: AgreementCell,
) : ViewPager2.OnPageChangeCallback() {

    /** The page shown: the pager starts on the first, and reports it again as its list fills. */
    private var page = 0

    override fun onPageSelected(position: Int) {
        // A report of the page already shown is no choice of the user's.
        if (position == page) return
        page = position
        // The cell bound last to the pager gets the choice, not the one that made this listener.
        ((holder.pager.getTag(R.id.accounts_pager) as? AgreementCell) ?: cell).handleAgreementSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            cell.scrollToCurrentItem(holder)
        }
    }
}
