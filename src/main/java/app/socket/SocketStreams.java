/*
 * Declares the entry points for socket streams. openFlow sends one request and returns a flow of
 * typed results. createReadWriteSocket builds a two-way socket around a given request correlator.
 * getEvents exposes a shared flow of event strings.
 */
package app.socket;

import app.rpc.CorrelationMap;
import app.rpc.RequestCorrelator;

import inv.socketio.ReadWriteSocketImpl;
import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public interface SocketStreams {

    final class DefaultImpls {
        public static ReadWriteSocket create(SocketStreams socketStreams, Class requestClass, Class responseClass, SocketEndpoint socketEndpoint, DataExchangeKey dataExchangeKey, SocketOpenConfig socketOpenConfig) {
            // Each call passes a new CorrelationMap, so sockets made through this helper never
            // share correlation state.
            return socketStreams.createReadWriteSocket(requestClass, responseClass, socketEndpoint, dataExchangeKey, socketOpenConfig, new CorrelationMap());
        }
    }

    <T, V> Flow<SocketResult<T>> openFlow(V request, Class<V> requestClass, Class<T> responseClass, SocketEndpoint socketEndpoint, DataExchangeKey dataExchangeKey, SocketOpenConfig socketOpenConfig);

    <T, V> ReadWriteSocketImpl<V, T> createReadWriteSocket(Class<V> requestClass, Class<T> responseClass, SocketEndpoint socketEndpoint, DataExchangeKey dataExchangeKey, SocketOpenConfig socketOpenConfig, RequestCorrelator<V> requestCorrelator);

    /**
     * Returns a mutable shared flow, so callers can emit event strings as well as collect them.
     */
    MutableSharedFlow<String> getEvents();
}
