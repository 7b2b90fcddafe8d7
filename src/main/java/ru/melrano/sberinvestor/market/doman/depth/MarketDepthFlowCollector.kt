/*
 * Bridges collector types: each NetResult received from upstream is converted with
 * toInvestorResult and passed downstream in arrival order.
 */
package ru.melrano.sberinvestor.market.doman.depth

import inv.network.NetResult
import inv.network.entity.orderbook.OrderBook
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

class MarketDepthFlowCollector(
    private val collector: FlowCollector<InvestorResult<OrderBook>>
) : FlowCollector<NetResult<OrderBook>> {

    override suspend fun emit(value: NetResult<OrderBook>) {
        // Returns only after the downstream collector has handled the converted value.
        collector.emit(value.toInvestorResult())
    }
}
