/*
 * Defines a parcelable screen destination backed by PortfolioTotalAgreementsFragment, which it
 * references by Kotlin class.
 */
package inv.feature.portfolio.agreements.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.portfolio.agreements.presentation.PortfolioTotalAgreementsFragment
import kotlinx.parcelize.Parcelize

/**
 * As an object, it carries no arguments and is always the same instance.
 */
@Parcelize
internal object PortfolioTotalAgreementsScreen : FragmentScreen(
    PortfolioTotalAgreementsFragment::class
)
