package selectmarket

import inv.util.instruments.MarketType
import share.app.entity.AccountPositions

/**
 * Orders an agreement's accounts by market: stock, currency, OTC, derivatives, then the rest.
 * sortedWith is stable, so accounts of one market keep their order.
 */
class PositionComparator : Comparator<AccountPositions> {

    override fun compare(o1: AccountPositions, o2: AccountPositions): Int =
        compareValues(rank(o1.account.marketType), rank(o2.account.marketType))

    private fun rank(marketType: MarketType): Int =
        MARKET_ORDER.indexOf(marketType).takeIf { it != -1 } ?: MARKET_ORDER.size

    private companion object {
        val MARKET_ORDER = listOf(MarketType.FOND, MarketType.FX, MarketType.OTC, MarketType.FORTS)
    }
}
