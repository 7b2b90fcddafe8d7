/*
 * Declares a parcelable dialog destination for the portfolio open-account fragment.
 */
package inv.feature.portfolio.agreements.presentation.navigation

import inv.convey.screen.FragmentDialog
import kotlinx.parcelize.Parcelize

/**
 * The fragment is named by a class-name string, not a class reference.
 */
@Parcelize
internal object PortfolioOpenAccountDialogScreen : FragmentDialog(
    "inv.feature.portfolio.agreements.presentation.PortfolioOpenAccountFragment"
)
