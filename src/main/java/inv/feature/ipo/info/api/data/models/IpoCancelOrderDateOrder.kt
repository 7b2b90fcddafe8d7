/*
 * Wraps the single required cancel string nested under dateOrder.
 */
package inv.feature.ipo.info.api.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IpoCancelOrderDateOrder(
    @Json(name = "cancel") val cancel: String
)
