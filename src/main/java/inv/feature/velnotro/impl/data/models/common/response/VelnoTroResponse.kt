package inv.feature.velnotro.impl.data.models.common.response

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Only statusCode is required; statusDesc and data default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroResponse(
    @JsonName(name = "statusCode")
    val statusCode: Int,
    @JsonName(name = "statusDesc")
    val statusDesc: String? = null,
    @JsonName(name = "data")
    val data: List<VelnoTroResponseData>? = null,
)
