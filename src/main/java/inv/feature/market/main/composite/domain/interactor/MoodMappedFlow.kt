/*
 * Wraps an upstream socket-result flow as a flow of mood data, handing each collection to a
 * MoodMappedCollector that unwraps successes and substitutes a default on failure.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoodMappedFlow(
    private val upstream: Flow<SocketResult<MoodDynamicData>>
) : Flow<MoodDynamicData> {
  override suspend fun collect(collector: FlowCollector<MoodDynamicData>) {
    upstream.collect(MoodMappedCollector(collector))
  }
}
