package inv.feature.instrument.dom.domain

import app.orderbook.OrderBookResult

// Only successful order book results are accepted.
internal object OrderBookFlowCheck
{
    operator fun invoke(value: OrderBookResult) {
        require(value is OrderBookResult.Success)
    }
}
