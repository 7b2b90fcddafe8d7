package inv.feature.portfolio.core.impl.data.repository

import inv.feature.portfolio.core.api.domain.model.position.Position
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState

// Emits the positions of each upstream state, skipping states that carry none.
internal class PositionsMapNotNullFlow(
    private val upstream: Flow<PositionState>,
) : Flow<List<Position>> {
    /**
     * A state whose positions are null is dropped, but an empty list is still emitted, since only
     * null is filtered.
     */
    override suspend fun collect(collector: FlowCollector<List<Position>>) {
        upstream.collect { state -> state.positions?.let { collector.emit(it) } }
    }
}
