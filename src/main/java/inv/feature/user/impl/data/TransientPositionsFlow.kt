/*
 * On each collection, collects the upstream positions results through a new
 * TransientPositionsCollector, so every upstream value becomes one agreements list.
 */
package inv.feature.user.impl.data

import app.portfolio.positions.AgreementPositionsTransient
import app.portfolio2.PortfolioPositionHolder
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransientPositionsFlow(
    private val upstream: Flow<InvestorResult<PortfolioPositionHolder>>,
    private val repository: AccountsRepositoryImpl,
    private val agreements: List<AgreementPositionsTransient>
) : Flow<List<AgreementPositionsTransient>> {
    /**
     * Each collector gets its own wrapper, and collection ends when the upstream completes.
     */
    override suspend fun collect(collector: FlowCollector<List<AgreementPositionsTransient>>) {
        upstream.collect(TransientPositionsCollector(collector, repository, agreements))
    }
}
