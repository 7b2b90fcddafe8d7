package inv.feature.portfolio.core.impl.data.repository

import inv.feature.portfolio.core.api.domain.model.position.Position
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import positions.PositionState

/**
 * The positions of the current agreements: the source is picked anew for each agreements value, a
 * failure becomes a Terminated state, which then fails the flow, and states without positions are
 * dropped.
 */
internal fun PositionRepositoryImpl.positionsPipeline(): Flow<List<Position>> = PositionsMapNotNullFlow(
    accountSource.resultFlow
        .transformLatest { accounts -> emitAll(selectPositions(accounts)) }
        .catch { emitTerminated(it) }
        .onEach { checkNotTerminated(it) }
)

// Picks the positions source for the current accounts; no accounts yields an empty success state.
internal fun PositionRepositoryImpl.selectPositions(accounts: List<*>): Flow<PositionState> = if (accounts.isEmpty()) {
    // A single state that then completes, so no service is subscribed while there are no accounts.
    flowOf(PositionState.Success())
} else {
    (if (!settings.isExpanded() && !settings.isCollapsed()) liveService else demoService).positions()
}

/**
 * Delivers the failure downstream as a Terminated state rather than a thrown exception.
 */
internal suspend fun FlowCollector<PositionState>.emitTerminated(cause: Throwable) {
    emit(PositionState.Terminated(cause))
}

/**
 * Throws IllegalArgumentException for a Terminated state.
 */
internal fun checkNotTerminated(state: PositionState) {
    require(state !is PositionState.Terminated)
}
