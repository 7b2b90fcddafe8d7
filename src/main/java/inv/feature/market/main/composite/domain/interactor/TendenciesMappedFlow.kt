/*
 * Presents an upstream socket-result flow as a flow of tendency data, where each collect
 * subscribes to upstream anew and routes values through a TendenciesMappedCollector.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TendenciesMappedFlow(
    private val upstream: Flow<SocketResult<TendencyDynamicData>>
) : Flow<TendencyDynamicData> {
  override suspend fun collect(collector: FlowCollector<TendencyDynamicData>) {
    upstream.collect(TendenciesMappedCollector(collector))
  }
}
