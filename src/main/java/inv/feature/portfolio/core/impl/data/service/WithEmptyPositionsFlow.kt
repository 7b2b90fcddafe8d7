/*
 * Wraps a nullable state flow so that each collection applies the empty-list fallback from
 * WithEmptyPositionsCollector.
 */
package inv.feature.portfolio.core.impl.data.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import positions.PositionState

internal class WithEmptyPositionsFlow(
    private val upstream: Flow<PositionState?>,
    private val socketPositionsReceived: Ref.BooleanRef,
    private val positionServiceImpl: PositionServiceImpl,
) : Flow<PositionState?> {

    override suspend fun collect(collector: FlowCollector<PositionState?>) {
        // Every collect gets the same Ref, so the received flag is shared by all collections and
        // is not reset for each one.
        upstream.collect(WithEmptyPositionsCollector(collector, socketPositionsReceived, positionServiceImpl))
    }
}
