/*
 * Ends the stream with Terminated(null) and ignores the throwable it is given.
 */
package inv.feature.portfolio.core.impl.data.service

import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState

internal suspend fun FlowCollector<PositionState>.socketPositionsFallback(th: Throwable) {
    emit(PositionState.Terminated(null))
}
