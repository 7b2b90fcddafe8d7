/*
 * Opens live socket streams through SocketStreams, one namespace per data kind, using the socket
 * URL of the device's current environment. Order book subscriptions pass the InstrumentMarketDepth
 * request and decode OrderBook messages. Position streams pass no request and decode only the
 * incoming portfolio messages.
 */
package inv.network.api

import app.settings.DeviceInfoSource
import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.portfolio.PortfolioPositionData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow

class WebSocketServiceImpl(
    private val socketOpener: SocketStreams,
    private val devicePreferences: DeviceInfoSource
) : WebSocketService {

    override fun getOrderbook(request: InstrumentMarketDepth): Flow<SocketResult<OrderBook>> {
        // The environment is looked up on each call, so a flow opened after an environment change
        // uses the new socket URL.
        val env = devicePreferences.getEnvironment()

        return socketOpener.openFlow(
            request,
            InstrumentMarketDepth::class.java,
            OrderBook::class.java,
            SocketEndpoint(env.endpoints.socketUrl, "/socket.orderbook"),
            DataExchangeKey(OUTGOING_ORDERBOOK, INCOMING_ORDERBOOK),
            SocketOpenConfig()
        )
    }

    override fun getPositions(): Flow<SocketResult<PortfolioPositionData>> {
        val env = devicePreferences.getEnvironment()

        // With no outgoing payload, the request is null, its class is Any and the outgoing event
        // name is null. Only the incoming portfolio event is keyed.
        return socketOpener.openFlow(
            null,
            Any::class.java,
            PortfolioPositionData::class.java,
            SocketEndpoint(env.endpoints.socketUrl, "/socket.position"),
            DataExchangeKey(null, INCOMING_PORTFOLIO),
            SocketOpenConfig()
        )
    }

    private companion object {
        private const val OUTGOING_ORDERBOOK = "orderbook/operation/get"

        private const val INCOMING_ORDERBOOK = "orderbook/receive"

        private const val INCOMING_PORTFOLIO = "portfolio"
    }
}
