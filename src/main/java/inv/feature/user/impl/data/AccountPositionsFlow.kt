/*
 * Adapts a shared stream of portfolio position results into a flow of per-account position lists.
 * Each collect call subscribes to the source with a fresh AccountPositionsMapCollector that is
 * bound to that call's collector.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import app.portfolio2.PortfolioPositionHolder
import share.app.entity.AccountPositions

internal class AccountPositionsFlow(
    private val source: SharedFlow<InvestorResult<PortfolioPositionHolder>>,
    private val repository: AccountsRepositoryImpl,
    private val accounts: List<AccountPositions>,
) : Flow<InvestorResult<List<AccountPositions>>> {
    override suspend fun collect(collector: FlowCollector<InvestorResult<List<AccountPositions>>>) {
        // Collecting a SharedFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        source.collect(
            AccountPositionsMapCollector(
                downstream = collector,
                repository = repository,
                accounts = accounts,
            )
        )
    }
}
