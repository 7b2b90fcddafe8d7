/*
 * Bridges socket results to a downstream collector of market-data lists, unwrapping the securities
 * of each success and emitting one list per result received.
 */
package inv.feature.market.main.composite.domain.interactor

import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencySecurities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector

internal class IndexFuturesMappedCollector(
    private val collector: FlowCollector<List<IndexFuturesCurrencyMarketData>>
) : FlowCollector<SocketResult<IndexFuturesCurrencySecurities>> {
  override suspend fun emit(value: SocketResult<IndexFuturesCurrencySecurities>) {
    collector.emit(
        when(value) {
          is SocketResult.Failure ->emptyList()
          is SocketResult.Success -> value.data.securities
        }
    )
  }
}
