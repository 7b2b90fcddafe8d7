/*
 * Loads positions once through the repository and emits exactly one state: Success with the
 * converted positions, or Terminated(null) if the call fails.
 */
package inv.feature.portfolio.core.impl.data.service

import inv.feature.portfolio.core.impl.data.model.position.PositionsResponseDto
import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState
import java.util.concurrent.CancellationException

internal suspend fun FlowCollector<PositionState>.mockPositions(positionServiceImpl: PositionServiceImpl, str: String) {
    val result: Result<PositionsResponseDto> = try {
        // A null response body makes requireNotNull throw, so it is treated like any other
        // failure.
        Result.success(requireNotNull(positionServiceImpl.repository.getPositions(str).body()))
    } catch (e: CancellationException) {
        // Coroutine cancellation is rethrown instead of being turned into a failed result.
        throw e
    } catch (th: Throwable) {
        Result.failure(th)
    }
    if (result.exceptionOrNull() != null) {
        emit(PositionState.Terminated(null))
    }
    if (result.isSuccess) {
        // The conversion runs outside the try block, so its exceptions reach the collector instead
        // of becoming Terminated.
        emit(PositionState.Success(positionServiceImpl.positionConverter.convert(result.getOrThrow())))
    }
}
