/*
 * Parcelable navigation destination that shows AllPaymentsFragment and carries the selected
 * PortfolioItem as its only argument, generated by @Parcelize from the constructor property.
 */
package inv.feature.portfolio.main.composite.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.impl.presentation.sections.payments.AllPaymentsFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AllPaymentsScreen(
    val portfolioItem: PortfolioItem,
) : FragmentScreen(
    fragmentClass = AllPaymentsFragment::class,
)
