package header

import inv.feature.portfolio.main.composite.impl.databinding.FragmentPortfolioCompositePrimaryBinding

/**
 * Moves the content pager to the given page without a smooth scroll, after the header pager was
 * moved there.
 */
class ScrollContentPagerRunnable(
    private val binding: FragmentPortfolioCompositePrimaryBinding,
    private val position: Int
) : Runnable {

    override fun run() {
        binding.portfolioContentViewPager.setCurrentItem(position, false)
    }
}
