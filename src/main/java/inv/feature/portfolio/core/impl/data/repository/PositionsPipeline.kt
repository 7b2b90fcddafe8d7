package inv.feature.portfolio.core.impl.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import positions.PositionState

// Picks the positions source for the current accounts; no accounts yields an empty success state.
internal fun PositionRepositoryImpl.selectPositions(accounts: List<*>): Flow<PositionState> = if (accounts.isEmpty()) {
    // A single state that then completes, so no service is subscribed while there are no accounts.
    flowOf(PositionState.Success(0))
} else {
    (if (!settingsBackedState.isExpanded() && !settingsBackedState.isCollapsed()) liveService else demoService).positions()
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
