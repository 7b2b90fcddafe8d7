/*
 * Serves operation history from a bundled raw JSON resource instead of a socket. It deserialises
 * the resource with Jackson and returns a one-shot flow of a success result with status 200,
 * filtered by the request's descriptors.
 */
package inv.feature.history.impl.data.api.mock

import android.content.res.Resources
import com.fasterxml.jackson.databind.ObjectMapper
import history.OperationHistoryDataSource
import inv.feature.history.api.data.request.OperationHistoryRequest
import inv.feature.history.api.data.response.OperationHistoryResponse
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.melrano.investor.R

internal class HistoryWebSocketServiceMock constructor(
    private val resources: Resources,
    private val objectMapper: ObjectMapper,
) : OperationHistoryDataSource {

    override fun fetchOperations(request: OperationHistoryRequest): Flow<SocketResult<OperationHistoryResponse>> {
        // The resource is read and parsed eagerly on every call, before the returned flow is
        // collected. Only request.descriptors is used from the request.
        val inputStream = resources.openRawResource(R.raw.operations_history)
        val operationHistoryResponse =
            objectMapper.readValue(inputStream, readValueTypeReference<OperationHistoryResponse>())
        return FilterOperationHistoryItemsFlow(
            flowOf(SocketResult.Success(200, operationHistoryResponse)),
            request.descriptors,
        )
    }
}
