/*
 * Navigation destination that carries the oferta offer details and opens the participation
 * fragment, which is named by its fully qualified class string.
 */
package inv.feature.ipo.trade.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpoTradeOfertaScreen(
    val details: IpoTradeOfertaOfferDetailsModel,
) : FragmentScreen(
    fragmentName = "inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment",
)
