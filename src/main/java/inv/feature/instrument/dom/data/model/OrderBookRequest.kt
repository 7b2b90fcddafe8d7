/*
 * Carries the board, exchange and ticker that select an order book; all three are required
 * strings.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBookRequest(
    @Json(name = "board")
    val board: String,
    @Json(name = "exchange")
    val exchange: String,
    @Json(name = "ticker")
    val ticker: String
)
