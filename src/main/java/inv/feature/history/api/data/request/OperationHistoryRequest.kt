package inv.feature.history.api.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Query object for with parameters for OperationHistoryRequest
 *
 * @param descriptors list of descriptors, see [OperationHistoryDescriptor]
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryRequest(
    @Json(name = "descriptors") val descriptors: List<OperationHistoryDescriptor>
)
