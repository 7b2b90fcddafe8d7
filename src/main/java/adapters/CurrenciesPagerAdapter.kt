/*
 * Supplies ViewPager2 with the currencies pages. The item count is the size of pages, and each new
 * CurrenciesPageFragment receives its page in its arguments bundle. Position i maps to pages[i]
 * for both the fragment and its tab title.
 */
package adapters

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.TabTitleProvider
import inv.feature.market.instrumentlist.impl.presentation.model.CurrenciesTabViewPage
import inv.feature.market.instrumentlist.impl.presentation.view.CurrenciesPageFragment
import ru.melrano.investor.R

/**
 * One currencies page per entry of [pages], in the given order; the tab titles follow the same
 * order.
 */
class CurrenciesPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<CurrenciesTabViewPage>,
    private val resources: Resources,
) : FragmentStateAdapter(fragmentManager, lifecycle), TabTitleProvider {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment =
        // CurrenciesPageFragment reads its page under this key.
        CurrenciesPageFragment().apply {
            arguments = bundleOf("currencies_page_argument" to pages[position])
        }

    /**
     * Only TODAY gets the today settlement title; every other page is titled with the tomorrow
     * settlement string.
     */
    override fun getTitle(position: Int): String = resources.getString(
        when (pages[position]) {
            CurrenciesTabViewPage.TODAY -> R.string.today_settlement_type
            else -> R.string.tomorrow_settlement_type
        }
    )
}
