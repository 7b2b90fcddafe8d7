/*
 * Handles an error in the socket position stream: it records the error in analytics, logs it, and
 * emits Terminated with the cause.
 */
package inv.feature.portfolio.core.impl.data.service

import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import positions.PositionState

internal suspend fun FlowCollector<PositionState>.socketPositionsError(positionServiceImpl: PositionServiceImpl, th: Throwable) {
    positionServiceImpl.analytics.onErrorShown(PortfolioAnalyticsError.SOCKET_POS_ERR)
    Logger2.root.debugWithThrowable(th, null)
    // Unlike the other terminal paths, this one keeps the throwable inside Terminated.
    emit(PositionState.Terminated(th))
}
