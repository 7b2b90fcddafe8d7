package inv.feature.history.api.data.request

import inv.network.entity.portfolio.OperationHistoryItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Descriptor object for Operation History with parameters for operations query
 *
 * @param accountIds list of account IDs which we want to get operations for
 * @param companyIds (optional) list of company IDs
 * @param instrumentIds (optional) list of instrument IDs
 * @param operationTypes list of operation types
 * @param statuses list of operation statuses
 * @param startTime, @param endTime - (nullable) start and end of the requested period of time
 * @param counterId (optional) counter ID, null by default
 * @param limit limit of list size
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryDescriptor(
    @Json(name = "accountIds") val accountIds: List<String>,
    @Json(name = "companyIds") val companyIds: List<String> = listOf(),
    @Json(name = "instrumentIds") val instrumentIds: List<String> = listOf(),
    @Json(name = "operationTypes") val operationTypes: List<OperationHistoryItem.Type>,
    @Json(name = "statuses") val statuses: List<OperationHistoryItem.Status>,
    @Json(name = "startTime") val startTime: Double?,
    @Json(name = "endTime") val endTime: Double?,
    @Json(name = "counterId") val counterId: String? = null,
    @Json(name = "limit") val limit: Int
)
