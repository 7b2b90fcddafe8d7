package inv.feature.instrument.dom.domain

import app.orderbook.OrderBook2
import app.orderbook.OrderBookResult
import kotlinx.coroutines.flow.FlowCollector

internal class OrderBookFlowMapNotNullCollector(
    private val collector: FlowCollector<OrderBook2>
) : FlowCollector<OrderBookResult> {
    override suspend fun emit(value: OrderBookResult) {
        // Results without an order book are skipped.
        value.orderBook2?.let { orderBook -> collector.emit(orderBook) }
    }
}
