/*
 * Cold flow that turns an upstream stream of socket results into securities lists by collecting
 * upstream through a CurrenciesMappedCollector.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencySecurities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrenciesMappedFlow(
    private val upstream: Flow<SocketResult<IndexFuturesCurrencySecurities>>
) : Flow<List<IndexFuturesCurrencyMarketData>> {
  override suspend fun collect(collector: FlowCollector<List<IndexFuturesCurrencyMarketData>>) {
    // Each collect starts a fresh upstream collection, and one list is emitted per upstream
    // result, in the same order.
    upstream.collect(CurrenciesMappedCollector(collector))
  }
}
