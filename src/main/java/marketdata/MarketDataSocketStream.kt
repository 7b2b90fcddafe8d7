package marketdata

import app.socket.DataExchangeKey
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import inv.feature.instrument.data.impl.data.entity.InstrumentDynamicMarketDataSecurityDto
import inv.feature.instrument.data.impl.data.entity.Securities
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow

/**
 * Reads market data from the app's socket: the request subscribes to the securities, and updates
 * arrive as data events.
 */
internal class MarketDataSocketStream(
    private val socketStreams: SocketStreams,
    private val endpoint: SocketEndpoint,
) : MarketDataStream {
    override fun subscribe(request: Securities): Flow<SocketResult<InstrumentDynamicMarketDataSecurityDto>> =
        socketStreams.openFlow(
            request,
            Securities::class.java,
            InstrumentDynamicMarketDataSecurityDto::class.java,
            endpoint,
            DataExchangeKey("subscribe", "data"),
            SocketOpenConfig(),
        )
}
