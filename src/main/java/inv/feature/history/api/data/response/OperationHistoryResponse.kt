package inv.feature.history.api.data.response

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Unlike OperationHistoryItems, no field has a default, so every key must be present.
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryResponse(
    @JsonName("clientRequestId") val clientRequestId: String,
    @JsonName("responseCode") val responseCode: Int,
    @JsonName("responseTime") val responseTime: String,
    @JsonName("bcDataComplete") val bcDataComplete: Boolean,
    @JsonName("resp") val resp: List<OperationHistoryItems>

)
