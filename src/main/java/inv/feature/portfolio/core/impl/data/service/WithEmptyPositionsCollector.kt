/*
 * Replaces a null signal with an empty Success list, but only while the shared flag shows no
 * positions have arrived yet. All other values pass through unchanged. The flag is read on every
 * emit, so a holder of the same Ref can change the result between emissions.
 */
package inv.feature.portfolio.core.impl.data.service

import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import positions.PositionState

internal class WithEmptyPositionsCollector(
    private val downstream: FlowCollector<PositionState?>,
    private val socketPositionsReceived: Ref.BooleanRef,
    private val positionServiceImpl: PositionServiceImpl,
) : FlowCollector<PositionState?> {

    override suspend fun emit(value: PositionState?) {
        var positionState = value
        // A timeout before any socket positions arrived falls back to an empty list
        if (positionState == null && !socketPositionsReceived.element) {
            positionServiceImpl.analytics.onErrorShown(PortfolioAnalyticsError.SOCKET_POS_ERR)
            positionState = PositionState.Success(emptyList())
        }
        downstream.emit(positionState)
    }
}
