/*
 * Top-level history response read by Moshi: request id, response code and time, a completeness
 * flag and the item blocks, all required.
 */
package inv.feature.history.api.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OperationHistoryResponse(
    @Json(name = "clientRequestId") val clientRequestId: String,
    @Json(name = "responseCode") val responseCode: Int,
    @Json(name = "responseTime") val responseTime: String,
    @Json(name = "bcDataComplete") val bcDataComplete: Boolean,
    @Json(name = "resp") val resp: List<OperationHistoryItems>

)
