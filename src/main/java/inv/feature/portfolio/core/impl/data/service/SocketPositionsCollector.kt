/*
 * Turns each socket result into a PositionState and passes it to the wrapped collector, one output
 * for each input. Successful data goes through the service's position converter. Failures carry no
 * data, only a status code.
 */
package inv.feature.portfolio.core.impl.data.service

import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState

/**
 * Collects socket results on behalf of SocketPositionsFlow and forwards the mapped state to the
 * downstream collector it wraps.
 */
internal class SocketPositionsCollector(
    private val downstream: FlowCollector<PositionState>,
    private val positionServiceImpl: PositionServiceImpl,
) : FlowCollector<SocketResult<PositionsResponseDto>> {

    override suspend fun emit(value: SocketResult<PositionsResponseDto>) {
        val positionState = when (value) {
            // Status code -4 ends the stream, any other failure is reported as intermediate
            is SocketResult.Failure ->
                if (value.statusCode == -4) PositionState.Terminated(null) else PositionState.IntermediateError()
            is SocketResult.Success ->
                PositionState.Success(positionServiceImpl.positionConverter.convert(value.data))
        }
        // The downstream emit is awaited, so a slow consumer holds back the socket collection.
        downstream.emit(positionState)
    }
}
