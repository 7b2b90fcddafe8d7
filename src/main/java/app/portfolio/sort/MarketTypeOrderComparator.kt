/*
 * Compares two integers in ascending natural order, and holds marketOrder, a fixed list of market
 * types running from FOND to UNKNOWN.
 */
package app.portfolio.sort

import inv.util.instruments.MarketType

internal class MarketTypeOrderComparator : Comparator<Int> {
    val marketOrder: List<MarketType> = listOf(
        MarketType.FOND,
        MarketType.OTC,
        MarketType.FORTS,
        MarketType.FX,
        MarketType.UNKNOWN
    )

    override fun compare(first: Int, second: Int): Int {
        return first.compareTo(second)
    }
}
