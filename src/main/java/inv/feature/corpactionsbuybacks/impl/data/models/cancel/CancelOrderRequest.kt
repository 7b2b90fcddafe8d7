/*
 * Wraps the cancellation request body, a CancelOrderRq, under the single JSON key rq.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CancelOrderRequest(
    @Json(name = "rq") val rq: CancelOrderRq,
)
