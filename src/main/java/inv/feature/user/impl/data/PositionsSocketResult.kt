/*
 * Records a positions result in unitState (mapped to Unit) and lastResult, then emits it on
 * positionsFlow.
 */
package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult

internal suspend fun AccountsRepositoryImpl.emitPositionsResult(it: InvestorResult<PortfolioPositionData>) {
    unitState.set(it.map { })
    lastResult = it
    positionsFlow.emit(it)
}
