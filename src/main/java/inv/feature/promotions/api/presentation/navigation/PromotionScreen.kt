/*
 * Parcelable navigation target for a promotion fragment, selected by type and action.
 */
package inv.feature.promotions.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

/**
 * The from value defaults to null when the caller omits it.
 */
@Parcelize
data class PromotionScreen(
    val type: String,
    val action: String,
    val from: String? = null,
) : FragmentScreen("inv.feature.promotions.impl.presentation.fragment.PromotionFragment")
