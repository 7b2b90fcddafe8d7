/*
 * Parcelable navigation target that names its fragment by a qualified-name string and carries
 * type, ticker and isin.
 */
package inv.feature.promotions.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class SellGiftScreen(
    val type: String,
    val ticker: String,
    val isin: String
) : FragmentScreen("inv.feature.promotions.impl.presentation.fragment.SellGiftFragment")
