/*
 * Adapts an operation-history data source to the HistoryFetcher contract. The source yields
 * SocketResult values, and each request's flow is wrapped in ToNetResultFlow so callers receive
 * NetResult values instead.
 */
package app.history4;

import history.OperationHistoryDataSource;
import history.SwitchingOperationHistoryDataSource;

import api.cancel.HistoryFetcher;

import inv.feature.history.api.data.request.OperationHistoryRequest;
import inv.feature.history.api.data.response.OperationHistoryResponse;
import inv.feature.history.impl.data.api.ToNetResultFlow;
import inv.network.NetResult;
import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public final class HistoryFlowAdapter implements HistoryFetcher {
    public final OperationHistoryDataSource repository;

    /**
     * Only a SwitchingOperationHistoryDataSource is accepted, though the field is typed by its
     * interface.
     */
    public HistoryFlowAdapter(SwitchingOperationHistoryDataSource dataSource) {
        this.repository = dataSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Flow<NetResult<OperationHistoryResponse>> fetchHistory(OperationHistoryRequest request) {
        Flow<SocketResult<OperationHistoryResponse>> flow = this.repository.fetchOperations(request);
        // ToNetResultFlow gets the socket flow and this adapter; a raw Flow cast bridges its
        // declared element type to NetResult, and nothing is checked at this point.
        return (Flow) new ToNetResultFlow<>(flow, this);
    }
}
