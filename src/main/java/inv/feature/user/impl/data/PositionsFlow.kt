/*
 * Builds the positions stream for an account. With no positions it gives one empty success;
 * otherwise it reads cached positions when the connection is offline or unstable, or network
 * positions when it is not.
 */
package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal fun AccountsRepositoryImpl.positionsFlowFor(positions: List<PositionAgreement>): Flow<InvestorResult<PortfolioPositionData>> {
    if (positions.isEmpty()) {
        return flowOf(InvestorResult.Success(PortfolioPositionData()))
    } else {
        val positionsSocketOrCache = if (connection.isOfflineOrUnstable) {
            offlinePositions.positions()
        } else {
            api.getPositions().map { netResult -> netResult.toInvestorResult() }
        }
        // Each emitted result is stored before it reaches downstream collectors, and
        // onPositionsStart runs before the source flow is collected.
        return positionsSocketOrCache
            .onEach { storePositions(it) }
            .onStart { onPositionsStart() }
    }
}
