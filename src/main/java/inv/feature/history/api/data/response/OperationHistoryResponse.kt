package inv.feature.history.api.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Unlike OperationHistoryItems, no field has a default, so every key must be present.
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryResponse(
    @Json("clientRequestId") val clientRequestId: String,
    @Json("responseCode") val responseCode: Int,
    @Json("responseTime") val responseTime: String,
    @Json("bcDataComplete") val bcDataComplete: Boolean,
    @Json("resp") val resp: List<OperationHistoryItems>

)
