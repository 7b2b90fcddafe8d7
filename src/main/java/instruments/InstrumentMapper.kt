package instruments

import app.portfolio.model2.HistoryItemCommission
import inv.util.format.Money
import inv.util.instruments.MarketType
import lifecycle.LifecycleScopes

/**
 * Names of an operation's market, and the text of its cancellation commission.
 */
class InstrumentMapper {

    /** The label of a market, or null when the market has none. */
    fun marketNameRes(marketType: MarketType): Int? = LifecycleScopes.getMarketLabelResId(marketType)

    /** The cancellation commission as money in its currency, or empty when there is none. */
    fun summaryText(summary: HistoryItemCommission): String =
        summary.commission?.let { Money(value = it, currency = summary.currency).format() } ?: ""
}
