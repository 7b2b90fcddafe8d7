package portfolio

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.portfolio.main.composite.common.PortfolioItem
import inv.feature.portfolio.main.composite.common.PortfolioLifecycle
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.scan
import portfolio.flow.PortfolioItemFlow
import portfoliomodel.ObbeBexEvent
import repository.MarginTradeRepository

/**
 * The margin status of the portfolio item on screen: the total status for the aggregated portfolio,
 * an agreement's own status for an agreement.
 */
class PortfolioDetailRepository internal constructor(
    private val itemFlow: PortfolioItemFlow,
    private val marginTradeRepository: MarginTradeRepository,
    private val lifecycleHolder: PortfolioLifecycleHolder,
) {

    /**
     * Listens to the margin-status socket only while the portfolio is resumed. Every status
     * reported is kept by its agreement (null for the total), so switching items shows the
     * item's last known status; Initial while none is known or the item has no margin status.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val status: Flow<ObbeBexEvent> = lifecycleHolder.events
        .flatMapLatest { if (it == PortfolioLifecycle.Resume) currentStatus() else emptyFlow() }
        .distinctUntilChanged()

    private fun currentStatus(): Flow<ObbeBexEvent> {
        val known = marginTradeRepository.configFlow.scan(emptyMap<String?, ObbeBexEvent>()) { statuses, event ->
            when (event) {
                is ObbeBexEvent.Content.Aggregation -> statuses + (null to event)
                is ObbeBexEvent.Content.Agreement2 -> statuses + (event.number to event)
                ObbeBexEvent.Initial -> statuses
            }
        }
        return combine(itemFlow.items, known) { item, statuses ->
            when (item) {
                is PortfolioItem.AggregationPortfolioItem -> statuses[null]
                is PortfolioItem.AgreementPortfolioItem -> statuses[item.number]
                else -> null
            } ?: ObbeBexEvent.Initial
        }
    }
}
