/*
 * Declares how operation history is fetched: a request yields a flow of socket results that carry
 * the response.
 */
package history;

import inv.feature.history.api.data.request.OperationHistoryRequest;
import inv.feature.history.api.data.response.OperationHistoryResponse;

import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public interface OperationHistoryDataSource {
   Flow<SocketResult<OperationHistoryResponse>> fetchOperations(OperationHistoryRequest request);
}
