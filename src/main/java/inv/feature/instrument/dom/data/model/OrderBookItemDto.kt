/*
 * Holds one order book level: price and quantity are required and yield may be null, with both
 * decimals kept exactly as BigDecimal.
 */
package inv.feature.instrument.dom.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class OrderBookItemDto(
    @Json(name = "price")
    val price: BigDecimal,
    @Json(name = "quantity")
    val quantity: Long,
    @Json(name = "yield")
    val yield: BigDecimal?
)
