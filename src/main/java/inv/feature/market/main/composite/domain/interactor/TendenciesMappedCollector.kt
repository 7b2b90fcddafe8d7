/*
 * Unwraps tendency data from socket results for a downstream collector, emitting once per upstream
 * result.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class TendenciesMappedCollector(
    private val collector: FlowCollector<TendencyDynamicData>
) : FlowCollector<SocketResult<TendencyDynamicData>> {
  override suspend fun emit(value: SocketResult<TendencyDynamicData>) {
    collector.emit(
        when(value) {
          is SocketResult.Failure -> TendencyDynamicData(0, 0)
          is SocketResult.Success -> value.data
        }
    )
  }
}
