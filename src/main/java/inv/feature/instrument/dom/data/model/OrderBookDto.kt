/*
 * Holds one parsed order book: the buy and sell level lists are required, while the updated and
 * exchangeUpdated integer lists may be null.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBookDto(
    @Json(name = "buy")
    val buy: List<OrderBookItemDto>,
    @Json(name = "sell")
    val sell: List<OrderBookItemDto>,
    @Json(name = "updated")
    val updated: List<Int>?,
    @Json(name = "exchangeUpdated")
    val exchangeUpdated: List<Int>?
)
