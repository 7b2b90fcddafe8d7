/*
 * Cold flow exposing an upstream socket-result flow as securities lists, with the unwrapping done
 * by an IndexFuturesMappedCollector wrapped around each downstream collector.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencySecurities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IndexFuturesMappedFlow(
    private val upstream: Flow<SocketResult<IndexFuturesCurrencySecurities>>
) : Flow<List<IndexFuturesCurrencyMarketData>> {
  override suspend fun collect(collector: FlowCollector<List<IndexFuturesCurrencyMarketData>>) {
    // Every collect call subscribes to upstream again, and nothing is buffered, so values pass
    // through one by one in upstream order.
    upstream.collect(IndexFuturesMappedCollector(collector))
  }
}
