/*
 * Opens a socket subscription for one security and turns its result stream into plain
 * TradeMarketData values. observeInstrumentIds hands back the client's events flow unchanged. Each
 * observeMarketData call opens its own flow against the socket host of the current environment. It
 * passes a request that contains only that security and reads replies as
 * TradeMarketDataSecurities.
 */
package inv.feature.tradeoperations.impl.domain.repository

import inv.feature.tradeoperations.impl.domain.models.InstrumentSecurity
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData
import inv.feature.tradeoperations.impl.domain.models.TradeMarketDataRequest
import inv.feature.tradeoperations.impl.domain.models.TradeMarketDataSecurities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.settings.DeviceInfoSource
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import tradeorders.TradeMarketDataSource

/**
 * Provides the latest market data snapshot for a single security.
 */
class TradeDynamicDataRepositoryImpl(
    private val client: SocketStreams,
    private val configProvider: DeviceInfoSource,
) : TradeMarketDataSource {

    private val statusFlow: Flow<String> = client.events

    override fun observeInstrumentIds(): Flow<String> = statusFlow

    override fun observeMarketData(security: InstrumentSecurity): Flow<TradeMarketData> {
        return client
            .openFlow(
                TradeMarketDataRequest(listOf(security)),
                TradeMarketDataRequest::class.java,
                TradeMarketDataSecurities::class.java,
                SocketEndpoint(
                    configProvider.getEnvironment().hosts.socketHost,
                    "/trade-dynamic-api/v1/screen/trade/",
                    namespace = "/marketdata/trade",
                ),
                DataExchangeKey("subscribe", "data"),
                SocketOpenConfig(false, 3),
            )
            .map { result ->
                (result as? SocketResult.Success)?.data
                    ?.securities
                    ?.firstOrNull {
                        // Only the entry whose exchange, class code and ticker all equal the
                        // requested security is kept. Non-success results, empty lists and
                        // payloads with no match become null, and filterNotNull drops them, so the
                        // flow emits nothing for them instead of an error.
                        it.exchange == security.exchange &&
                                it.classcode == security.classcode &&
                                it.ticker == security.ticker
                    }
            }
            .filterNotNull()
    }
}
