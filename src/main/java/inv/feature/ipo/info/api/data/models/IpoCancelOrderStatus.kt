/*
 * Status of a cancel-order result: an integer code plus type and name strings, all required.
 */
package inv.feature.ipo.info.api.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IpoCancelOrderStatus(
    @Json(name = "code") val code: Int,
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String
)
