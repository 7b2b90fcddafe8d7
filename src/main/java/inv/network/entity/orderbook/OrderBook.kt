package inv.network.entity.orderbook

import pg.g_2
import pg.h_2

@h_2(generateAdapter = true)
data class OrderBook(
    @g_2(name = "buy") val buy: List<OrderBookItem>,
    @g_2(name = "sell") val sell: List<OrderBookItem>,
    @g_2(name = "updated") val updated: List<Int>?,
    @g_2(name = "exchangeUpdated") val exchangeUpdated: List<Int>?
) {
    /**
     * Only price levels count, so a book that has timestamps but no buy or sell levels is still
     * empty.
     */
    val isEmpty get() = buy.isEmpty() && sell.isEmpty()

    companion object {
        val EMPTY = OrderBook(emptyList(), emptyList(), null, null)
    }
}
