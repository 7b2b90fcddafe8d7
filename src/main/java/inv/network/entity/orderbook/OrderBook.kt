/*
 * Holds both sides of an order book, read by Moshi from the "buy" and "sell" keys, plus two
 * optional integer lists.
 */
package inv.network.entity.orderbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBook(
    @Json(name = "buy") val buy: List<OrderBookItem>,
    @Json(name = "sell") val sell: List<OrderBookItem>,
    @Json(name = "updated") val updated: List<Int>?,
    @Json(name = "exchangeUpdated") val exchangeUpdated: List<Int>?
) {
    /**
     * True only when both sides have no entries, as in EMPTY.
     */
    val isEmpty get() = buy.isEmpty() && sell.isEmpty()

    companion object {
        val EMPTY = OrderBook(emptyList(), emptyList(), null, null)
    }
}
