/*
 * Parcelable navigation target for a sale-conditions fragment.
 */
package inv.feature.promotions.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * Unlike PromotionScreen, from is required and non-null here.
 */
@Parcelize
data class SaleConditionsScreen(
    val type: String,
    val from: String,
) : FragmentScreen("inv.feature.promotions.impl.presentation.fragment.SaleConditionsFragment")
