/*
 * Forwards mood data from socket results to a downstream collector, with one emission per result.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class MoodMappedCollector(
    private val collector: FlowCollector<MoodDynamicData>
) : FlowCollector<SocketResult<MoodDynamicData>> {
  override suspend fun emit(value: SocketResult<MoodDynamicData>) {
    collector.emit(
        when(value) {
          is SocketResult.Failure -> MoodDynamicData(0)
          is SocketResult.Success -> value.data
        }
    )
  }
}
