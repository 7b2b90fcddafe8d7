package inv.feature.instrument.dom.domain

import app.orderbook.OrderBook2
import app.orderbook.OrderBookResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderBookFlowMapNotNull(
    private val upstream: Flow<OrderBookResult>
) : Flow<OrderBook2> {
    override suspend fun collect(collector: FlowCollector<OrderBook2>) {
        upstream.collect(OrderBookFlowMapNotNullCollector(collector))
    }
}
