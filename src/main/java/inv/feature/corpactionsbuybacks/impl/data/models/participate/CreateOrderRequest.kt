/*
 * Wraps a CreateOrderRq so it travels as the single JSON key rq.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.participate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderRequest(
    @Json(name = "rq")
    val rq: CreateOrderRq
)
