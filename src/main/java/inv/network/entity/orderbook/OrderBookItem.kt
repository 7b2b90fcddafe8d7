/*
 * One order book level: price, whole-number quantity and optional yield, each read from its
 * same-named JSON key.
 */
package inv.network.entity.orderbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class OrderBookItem(
    @Json(name = "price") val price: BigDecimal,
    @Json(name = "quantity") val quantity: Long,
    @Json(name = "yield") val `yield`: BigDecimal?
)
