/*
 * Parcelable dialog destination that shows PortfolioExtrasDialogFragment, not a fragment named
 * after settings, and carries the single isAggregation flag as its state.
 */
package inv.feature.portfolio.main.composite.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.portfolio.main.composite.impl.presentation.fragment.settingsDialog.PortfolioExtrasDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PortfolioSettingsDialogScreen(
    val isAggregation: Boolean
) : FragmentDialog(PortfolioExtrasDialogFragment::class)
