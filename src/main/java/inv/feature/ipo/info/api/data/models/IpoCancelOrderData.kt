/*
 * Carries the uuid, nested date object and nested status object of an IPO cancel-order result, all
 * of which are required when decoded.
 */
package inv.feature.ipo.info.api.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IpoCancelOrderData(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "dateOrder") val dateOrder: IpoCancelOrderDateOrder,
    @Json(name = "status") val status: IpoCancelOrderStatus
)
