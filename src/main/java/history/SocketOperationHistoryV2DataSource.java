/*
 * Fetches operation history over socket.io through the v2 event, building the endpoint from the
 * environment's socket URL on every call. It matches SocketOperationHistoryDataSource line for
 * line except for the event name, so a change to one usually needs the same change in the other.
 */
package history;

import app.settings.DeviceInfoSource;
import app.socket.DataExchangeKey;
import app.socket.SocketEndpoint;
import app.socket.SocketOpenConfig;
import app.socket.SocketStreams;

import inv.feature.history.api.data.request.OperationHistoryRequest;
import inv.feature.history.api.data.response.OperationHistoryResponse;

import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public final class SocketOperationHistoryV2DataSource implements OperationHistoryDataSource {
   public final SocketStreams socketClient;
   public final DeviceInfoSource config;

   public SocketOperationHistoryV2DataSource(SocketStreams socketClient, DeviceInfoSource config) {
      this.socketClient = socketClient;
      this.config = config;
   }

   @Override
   public final Flow<SocketResult<OperationHistoryResponse>> fetchOperations(OperationHistoryRequest request) {
      return socketClient.openFlow(
         request,
         OperationHistoryRequest.class,
         OperationHistoryResponse.class,
         new SocketEndpoint(config.getEnvironment().getEndpoints().getSocketUrl(), "/socket.io", ""),
         new DataExchangeKey("portfolio/operation/v2/get_all", "data"),
         new SocketOpenConfig(true, 6)
      );
   }
}
