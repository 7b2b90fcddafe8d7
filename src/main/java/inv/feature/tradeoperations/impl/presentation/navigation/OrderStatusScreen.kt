/*
 * Parcelable navigation destination for OrderStatusFragment, holding the OrderStatusParams
 * together with a RootNavState named retryState; both are written to the Parcel.
 */
package inv.feature.tradeoperations.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.convey.state.RootNavState
import inv.feature.tradeoperations.impl.domain.models.OrderStatusParams
import inv.feature.tradeoperations.impl.presentation.screens.OrderStatusFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class OrderStatusScreen(
    val retryState: RootNavState,
    val params: OrderStatusParams
) : FragmentScreen(OrderStatusFragment::class)
