/*
 * Narrows a mocked operation-history socket result to the operations that match the first request
 * descriptor. It wraps a downstream collector so each emission is filtered before being forwarded,
 * while non-success results pass through untouched.
 */
package inv.feature.history.impl.data.api.mock

import inv.feature.history.api.data.request.OperationHistoryDescriptor
import inv.feature.history.api.data.response.OperationHistoryItems
import inv.feature.history.api.data.response.OperationHistoryResponse
import inv.network.entity.portfolio.OperationHistoryItem
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class FilterOperationHistoryItemsCollector(
    private val collector: FlowCollector<SocketResult<OperationHistoryResponse>>,
    private val descriptors: List<OperationHistoryDescriptor>,
) : FlowCollector<SocketResult<OperationHistoryResponse>> {

    override suspend fun emit(value: SocketResult<OperationHistoryResponse>) = collector.emit(
        when (value) {
            is SocketResult.Success -> {
                val response = value.data
                // Only the first descriptor counts, and it is looked up for every item, so
                // descriptors must be non-empty whenever at least one operation is present. An
                // empty instrumentIds set accepts any instrument, but statuses must always contain
                // the item's status.
                val filter: (OperationHistoryItem) -> Boolean = {
                    val descriptor = descriptors.first()
                    descriptor.statuses.contains(it.status) &&
                        (descriptor.instrumentIds.isEmpty() || descriptor.instrumentIds.contains(it.instrumentId))
                }
                // Only the first resp entry is kept, and the response is rebuilt with exactly one
                // OperationHistoryItems. If resp is empty or operations is null, that entry holds
                // an empty list.
                val data = response.resp.firstOrNull()
                val items = data?.operations?.filter(filter) ?: emptyList()
                SocketResult.Success(
                    value.statusCode,
                    response.copy(resp = listOf(OperationHistoryItems(items))),
                )
            }
            else -> value
        }
    )
}
