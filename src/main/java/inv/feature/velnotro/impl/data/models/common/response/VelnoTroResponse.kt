/*
 * Only statusCode is required; statusDesc and data default to null, so a reply may leave them out.
 */
package inv.feature.velnotro.impl.data.models.common.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroResponse(
    @Json(name = "statusCode")
    val statusCode: Int,
    @Json(name = "statusDesc")
    val statusDesc: String? = null,
    @Json(name = "data")
    val data: List<VelnoTroResponseData>? = null,
)
