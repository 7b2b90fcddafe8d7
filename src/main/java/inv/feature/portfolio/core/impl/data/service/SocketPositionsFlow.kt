/*
 * Wraps a flow of socket results as a flow of position states. Mapping is delegated to
 * SocketPositionsCollector.
 */
package inv.feature.portfolio.core.impl.data.service

import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState

internal class SocketPositionsFlow(
    private val upstream: Flow<SocketResult<PositionsResponseDto>>,
    private val positionServiceImpl: PositionServiceImpl,
) : Flow<PositionState> {

    override suspend fun collect(collector: FlowCollector<PositionState>) {
        // Each collect starts a new collection of the upstream, with a fresh mapping collector
        // around the caller's collector.
        upstream.collect(SocketPositionsCollector(collector, positionServiceImpl))
    }
}
