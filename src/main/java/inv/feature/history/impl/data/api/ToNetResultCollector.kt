/*
 * Lets a NetResult collector receive socket results. Each value is cast to SocketResult, turned
 * into a NetResult with the status code as a string, and emitted downstream in order.
 */
package inv.feature.history.impl.data.api

import app.history4.HistoryFlowAdapter
import inv.network.NetResult
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class ToNetResultCollector<T>(
        private val collector: FlowCollector<NetResult<*>>,
        private val mapper: HistoryFlowAdapter
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // A value that is not a SocketResult throws ClassCastException here.
    when (val result = value as SocketResult<*>) {
      is SocketResult.Success -> mapper.run {
        NetResult.Success(result.statusCode.toString(), result.data)
      }
      is SocketResult.Failure -> NetResult.Failure(result.statusCode.toString())
    }.also { collector.emit(it) }
  }
}
