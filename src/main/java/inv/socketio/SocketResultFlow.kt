/*
 * Wraps a flow of socket data and exposes only each item's response. The source is collected again
 * on every collect call.
 */
package inv.socketio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import app.rpc.SocketData

internal class SocketResultFlow(
    private val source: Flow<SocketData<*, *>>
): Flow<SocketResult<*>> {
    override suspend fun collect(collector: FlowCollector<SocketResult<*>>) {
        source.map { it.response }.collect(collector)
    }
}
