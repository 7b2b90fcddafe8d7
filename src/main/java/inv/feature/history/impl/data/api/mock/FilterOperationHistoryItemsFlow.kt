/*
 * Flow wrapper that applies descriptor filtering lazily. Each collection of the upstream flow goes
 * through a new FilterOperationHistoryItemsCollector bound to the caller's collector, so filtering
 * happens per emission rather than when the flow is built.
 */
package inv.feature.history.impl.data.api.mock

import inv.feature.history.api.data.request.OperationHistoryDescriptor
import inv.feature.history.api.data.response.OperationHistoryResponse
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterOperationHistoryItemsFlow(
    private val flow: Flow<SocketResult<OperationHistoryResponse>>,
    private val descriptors: List<OperationHistoryDescriptor>,
) : Flow<SocketResult<OperationHistoryResponse>> {

    override suspend fun collect(
        collector: FlowCollector<SocketResult<OperationHistoryResponse>>,
    ) = flow.collect(FilterOperationHistoryItemsCollector(collector, descriptors))
}
