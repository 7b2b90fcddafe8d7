package inv.feature.history.api.data.request

import inv.network.entity.portfolio.OperationHistoryItem
import pg.g_2
import pg.h_2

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
@h_2(generateAdapter = true)
data class OperationHistoryDescriptor(
    @g_2(name = "accountIds") val accountIds: List<String>,
    @g_2(name = "companyIds") val companyIds: List<String> = listOf(),
    @g_2(name = "instrumentIds") val instrumentIds: List<String> = listOf(),
    @g_2(name = "operationTypes") val operationTypes: List<OperationHistoryItem.Type>,
    @g_2(name = "statuses") val statuses: List<OperationHistoryItem.Status>,
    @g_2(name = "startTime") val startTime: Double?,
    @g_2(name = "endTime") val endTime: Double?,
    @g_2(name = "counterId") val counterId: String? = null,
    @g_2(name = "limit") val limit: Int
)
