/*
 * Navigation destination that opens the IPO trade fragment by class name and passes only the IPO
 * identifier.
 */
package inv.feature.ipo.trade.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpoTradeScreen(
    val ipoId: String,
) : FragmentScreen(
    fragmentName = "inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeFragment",
)
