/*
 * FlowCollector adapter: each SocketResult it receives is converted by executor.toNetResult and
 * emitted downstream one to one, in arrival order, in the collecting coroutine.
 */
package inv.network.api

import inv.network.NetResult
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class WebServiceExecutorToNetResultCollector<T>(
    private val collector: FlowCollector<NetResult<T>>,
    private val executor: WebServiceExecutor,
) : FlowCollector<SocketResult<T>> {
    override suspend fun emit(value: SocketResult<T>) {
        collector.emit(executor.toNetResult(value))
    }
}
