package inv.feature.history.api.data.request

import pg.g_2
import pg.h_2

/**
 * Query object for with parameters for OperationHistoryRequest
 *
 * @param descriptors list of descriptors, see [OperationHistoryDescriptor]
 */
@h_2(generateAdapter = true)
data class OperationHistoryRequest(
    @g_2(name = "descriptors") val descriptors: List<OperationHistoryDescriptor>
)
