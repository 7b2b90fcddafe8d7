/*
 * Moshi model of an order reply: statusCode is required, while statusDesc and data default to null
 * when the JSON omits them.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VelnoTroOrderResponse(
    @Json(name = "statusCode")
    val statusCode: Int,
    @Json(name = "statusDesc")
    val statusDesc: String? = null,
    @Json(name = "data")
    val data: VelnoTroOrderResponseData? = null,
)
