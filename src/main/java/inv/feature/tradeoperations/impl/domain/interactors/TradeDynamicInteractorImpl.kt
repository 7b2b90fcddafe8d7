/*
 * Serves TradeDynamicInteractor, the alias for melmero.TradeMarketDataSource, on top of the socket
 * data source. observeQuery exposes the socket's status strings and logs each known status as a
 * technical event. observeMarketData passes the security straight to the socket without logging.
 */
package inv.feature.tradeoperations.impl.domain.interactors

import app.melmero.analytics.OperationsAnalytics
import inv.feature.tradeoperations.impl.domain.models.InstrumentSecurity
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import melmero.TradeMarketDataSource as TradeDynamicInteractor
import tradeorders.TradeMarketDataSource

internal class TradeDynamicInteractorImpl(
    private val marketDataSocket: TradeMarketDataSource,
    private val logger: OperationsAnalytics,
) : TradeDynamicInteractor {

    /**
     * onEach is lazy, so logging happens only while the flow is collected, once per emission for
     * each collector. Strings not listed pass through without being logged.
     */
    private val socketStatus: Flow<String> = marketDataSocket.observeInstrumentIds().onEach { action ->
        when (action) {
            "connect" -> logger.logTechnicalEvent("Operations WebSocket Connected")
            "connecting" -> logger.logTechnicalEvent("Operations WebSocket Connecting")
            "reconnect" -> logger.logTechnicalEvent("Operations WebSocket Reconnect")
            "disconnect" -> logger.logTechnicalEvent("Operations WebSocket Disconnected")
            "error" -> logger.logTechnicalEvent("Operations WebSocket Error")
            "connect_error" -> logger.logTechnicalEvent("Operations WebSocket Connection Error")
            "connect_timeout" -> logger.logTechnicalEvent("Operations WebSocket Connection Timeout")
            "reconnect_failed" -> logger.logTechnicalEvent("Operations WebSocket Reconnect Failed")
        }
    }

    override fun observeQuery(): Flow<String> = socketStatus

  /**
   * Market data is not routed through socketStatus, so collecting it triggers no status logging.
   */
  override fun observeMarketData(security: InstrumentSecurity): Flow<TradeMarketData> {
        return marketDataSocket.observeMarketData(security)
    }
}
