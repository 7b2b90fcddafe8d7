package api.cancel

import inv.feature.history.api.data.request.OperationHistoryRequest
import inv.feature.history.api.data.response.OperationHistoryResponse
import inv.network.NetResult
import kotlinx.coroutines.flow.Flow

/** Fetches one page of the operations history over the history socket. */
interface HistoryFetcher {
    fun fetchHistory(request: OperationHistoryRequest): Flow<NetResult<OperationHistoryResponse>>
}
