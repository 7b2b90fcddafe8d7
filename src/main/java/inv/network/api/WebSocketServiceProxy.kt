/*
 * Forwards both socket streams to the real or the mock WebSocketService according to the
 * ExpandableState flag, in the same way as WebServiceProxy.
 */
package inv.network.api

import app.portfolio.toggle.ExpandableState
import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.portfolio.PortfolioPositionData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow

class WebSocketServiceProxy(
    private val webSocketService: WebSocketService,
    private val webSocketServiceMock: WebSocketService,
    private val demoInteractor: ExpandableState
) : WebSocketService {
    // In demo mode every stream comes from the mock service.
    private val delegate get() = if (demoInteractor.isCollapsed) webSocketServiceMock else webSocketService

    /**
     * The flag is read when the flow is created, so a flow that is already being collected keeps
     * its source after the flag changes. Only a newly requested flow picks up the switch.
     */
    override fun getOrderbook(request: InstrumentMarketDepth): Flow<SocketResult<OrderBook>> = delegate.getOrderbook(request)

    override fun getPositions(): Flow<SocketResult<PortfolioPositionData>> = delegate.getPositions()
}
