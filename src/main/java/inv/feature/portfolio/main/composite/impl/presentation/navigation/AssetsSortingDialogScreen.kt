/*
 * Parcelable dialog destination that shows AssetsSortingDialogFragment and carries one Boolean,
 * isOpenedFromAggregation, as its whole parcelled state.
 */
package inv.feature.portfolio.main.composite.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.portfolio.main.composite.impl.presentation.fragment.AssetsSortingDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AssetsSortingDialogScreen(
    val isOpenedFromAggregation: Boolean
) : FragmentDialog(AssetsSortingDialogFragment::class)
