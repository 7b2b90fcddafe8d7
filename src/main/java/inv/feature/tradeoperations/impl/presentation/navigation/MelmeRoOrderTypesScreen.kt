/*
 * Parcelable navigation destination that opens OrderTypeFragment with the OrderTypesParams it
 * needs; as a data class, two screens with equal params compare equal.
 */
package inv.feature.tradeoperations.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.tradeoperations.impl.domain.models.OrderTypesParams
import inv.feature.tradeoperations.impl.presentation.screens.OrderTypeFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MelmeRoOrderTypesScreen(
    val params: OrderTypesParams
): FragmentScreen(OrderTypeFragment::class)
