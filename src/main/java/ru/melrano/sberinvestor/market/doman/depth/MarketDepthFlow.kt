/*
 * Adapts an upstream flow of NetResult order books into a flow of InvestorResult, handing each
 * element's conversion to MarketDepthFlowCollector.
 */
package ru.melrano.sberinvestor.market.doman.depth

import inv.network.NetResult
import inv.network.entity.orderbook.OrderBook
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarketDepthFlow(
    private val upstream: Flow<NetResult<OrderBook>>
) : Flow<InvestorResult<OrderBook>> {

    override suspend fun collect(collector: FlowCollector<InvestorResult<OrderBook>>) {
        // Each collect call collects upstream again through a new wrapping collector.
        upstream.collect(MarketDepthFlowCollector(collector))
    }
}
