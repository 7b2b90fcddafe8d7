/*
 * Serves canned socket data for demo use. Jackson parses each stream from a bundled raw JSON
 * resource, the flow emits it once and then completes.
 */
package inv.network.api

import android.content.res.Resources
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.portfolio.PortfolioPositionData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.melrano.investor.R

class WebSocketServiceMock(
    private val resources: Resources,
    private val objectMapper: ObjectMapper
) : WebSocketService {

    /**
     * The request is ignored, so every instrument gets the same order book.
     */
    override fun getOrderbook(request: InstrumentMarketDepth): Flow<SocketResult<OrderBook>> {
        return getMockedFlow(R.raw.orderbook)
    }

    override fun getPositions(): Flow<SocketResult<PortfolioPositionData>> {
        return getMockedFlow(R.raw.portfolio_socket_positions)
    }

    // Reads a bundled JSON resource and emits it once as a successful result.
    private inline fun <reified T> getMockedFlow(resId: Int): Flow<SocketResult<T>> {
        // Parsing runs when the method is called, not when the flow is collected, so a malformed
        // resource throws at the call site. The reified T inside TypeReference keeps the full
        // generic type for Jackson.
        val data: T = objectMapper.readValue(
            resources.openRawResource(resId),
            object : TypeReference<T>() {}
        )

        val result = SocketResult.Success<T>(200, data)

        return flowOf(result)
    }
}
