/*
 * Sends each fetch either to a mock source or to the remote source, and chooses between them on
 * every call from ExpandableState.isCollapsed.
 */
package history;

import app.portfolio.toggle.ExpandableState;

import inv.feature.history.api.data.request.OperationHistoryRequest;
import inv.feature.history.api.data.response.OperationHistoryResponse;
import inv.feature.history.impl.data.api.mock.HistoryWebSocketServiceMock;

import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public final class SwitchingOperationHistoryDataSource implements OperationHistoryDataSource {

   public final OperationHistoryDataSource remoteSource;
   public final OperationHistoryDataSource mockSource;
   public final ExpandableState toggles;

   /**
    * The mock comes in as HistoryWebSocketServiceMock but is stored as an
    * OperationHistoryDataSource, so that class has to implement the interface.
    */
   public SwitchingOperationHistoryDataSource(OperationHistoryDataSource remoteSource, HistoryWebSocketServiceMock mockSource, ExpandableState toggleSource) {
      this.remoteSource = remoteSource;
      this.mockSource = mockSource;
      this.toggles = toggleSource;
   }

   @Override
   public final Flow<SocketResult<OperationHistoryResponse>> fetchOperations(OperationHistoryRequest request) {
      // The toggle is checked on every call: a change affects the next fetch, while flows already
      // returned stay on the source they came from.
      OperationHistoryDataSource dataSource = toggles.isCollapsed() ? mockSource : remoteSource;
      return dataSource.fetchOperations(request);
   }
}
