/*
 * Wraps a flow so that collecting it sends the upstream values through ToNetResultCollector as
 * NetResult values. Each collect call collects the wrapped flow again.
 */
package inv.feature.history.impl.data.api

import app.history4.HistoryFlowAdapter
import inv.network.NetResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToNetResultFlow<T>(private val flow: Flow<T>, private val mapper: HistoryFlowAdapter) : Flow<NetResult<*>> {

  override suspend fun collect(collector: FlowCollector<NetResult<*>>) {
    flow.collect(ToNetResultCollector(collector, mapper))
  }

}
