/*
 * Emits the positions from the repository's user portfolio source as a success, and emits nothing
 * at all when the source returns null.
 */
package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<InvestorResult<PortfolioPositionData>>.emitPositions(
    repository: AccountsRepositoryImpl
) {
    val positions = repository.userPortfolioSource.getPositions()
    if (positions != null) {
        emit(InvestorResult.Success(positions))
    }
}
