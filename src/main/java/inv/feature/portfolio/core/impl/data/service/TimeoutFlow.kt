package inv.feature.portfolio.core.impl.data.service

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import positions.PositionState
import kotlin.time.Duration

// Emits null after the timeout while the socket is connecting
internal suspend fun FlowCollector<PositionState?>.timeoutFlow(str: String, timeout: Duration) {
    // Any other status emits nothing, so no timeout null is produced.
    if (str == "connect" || str == "connecting") {
        delay(timeout)
        emit(null)
    }
}
