/*
 * Adapts network results as they arrive: each NetResult is converted with toInvestorResult and
 * emitted to the wrapped collector at once, one output per input, in arrival order.
 */
package inv.feature.user.impl.data

import inv.network.NetResult
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.extensions.toInvestorResult
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

internal class PositionsResultCollector(
    private val collector: FlowCollector<InvestorResult<PortfolioPositionData>>,
) : FlowCollector<NetResult<PortfolioPositionData>> {

    override suspend fun emit(value: NetResult<PortfolioPositionData>) {
        var result = value.toInvestorResult()
        collector.emit(result)
    }
}
