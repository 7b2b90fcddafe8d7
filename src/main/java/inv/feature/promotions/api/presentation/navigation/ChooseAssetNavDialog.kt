/*
 * Parcelable navigation target bundling an asset's identifiers, its promotion options and its
 * sell-availability state.
 */
package inv.feature.promotions.api.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.promotions.api.presentation.model.AssetSellAvailableState
import inv.feature.promotions.api.presentation.model.PromotionForChoice
import kotlinx.parcelize.Parcelize

/**
 * The dialog is referenced by a qualified-name string, so renaming that class means changing this
 * literal too.
 */
@Parcelize
data class ChooseAssetNavDialog(
    val ticker: String,
    val isin: String,
    val instrumentId: String,
    val promotions: List<PromotionForChoice>,
    val assetSellAvailableState: AssetSellAvailableState
) : FragmentDialog("inv.feature.promotions.impl.presentation.dialog.SaleTypeChoiceDialog")
