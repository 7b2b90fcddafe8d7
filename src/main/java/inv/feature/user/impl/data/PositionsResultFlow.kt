/*
 * Exposes a network positions flow as InvestorResult values by collecting the source through
 * PositionsResultCollector on every collection, with nothing buffered or cached.
 */
package inv.feature.user.impl.data

import inv.network.NetResult
import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PositionsResultFlow(
    private val source: Flow<NetResult<PortfolioPositionData>>,
) : Flow<InvestorResult<PortfolioPositionData>> {

    override suspend fun collect(collector: FlowCollector<InvestorResult<PortfolioPositionData>>) {
        source.collect(PositionsResultCollector(collector))
    }
}
