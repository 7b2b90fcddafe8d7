package inv.feature.user.impl.data

import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.atomic.AtomicReference

/*
 * The positions socket's state under the names that its split-out steps read
 * (EmitRefreshTrigger, PositionsSocketResult).
 */

/** The socket's last outcome without its data (socketState). */
internal val AccountsRepositoryImpl.stateRef: AtomicReference<InvestorResult<Unit>?>
    get() = socketState

/** The same reference, as the step that stores an outcome writes it. */
internal val AccountsRepositoryImpl.unitState: AtomicReference<InvestorResult<Unit>?>
    get() = socketState

/** The signal that starts a new load of the positions (refreshSignal). */
internal val AccountsRepositoryImpl.refreshRequests: MutableSharedFlow<Unit>
    get() = refreshSignal

/** The last positions the socket gave (portfolioPositions). */
internal var AccountsRepositoryImpl.lastResult: InvestorResult<PortfolioPositionData>?
    get() = portfolioPositions
    set(value) {
        portfolioPositions = value
    }
