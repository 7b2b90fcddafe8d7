/*
 * Response holding the order id, read from JSON key orderId.
 */
package inv.feature.melmero.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceOrderResponse(
    @Json(name = "orderId") val orderId: Int
)
