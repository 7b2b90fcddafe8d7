/*
 * Flow that maps a SocketResult stream to NetResult. Nothing happens until collect is called, and
 * then source is collected through WebServiceExecutorToNetResultCollector; each new collect starts
 * a fresh collection of source.
 */
package inv.network.api

import inv.network.NetResult
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebServiceExecutorToNetResultFlow<T>(
    private val source: Flow<SocketResult<T>>,
    private val executor: WebServiceExecutor,
) : Flow<NetResult<T>> {
    override suspend fun collect(collector: FlowCollector<NetResult<T>>) {
        source.collect(WebServiceExecutorToNetResultCollector(collector, executor))
    }
}
