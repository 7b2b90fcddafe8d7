/*
 * Declares the two live streams, the order book for one instrument and the portfolio positions,
 * each delivered as a Flow of SocketResult.
 */
package inv.network.api

import inv.network.entity.instrument.InstrumentMarketDepth
import inv.network.entity.orderbook.OrderBook
import inv.network.entity.portfolio.PortfolioPositionData
import inv.socketio.SocketResult
import kotlinx.coroutines.flow.Flow

interface WebSocketService {
    fun getOrderbook(request: InstrumentMarketDepth): Flow<SocketResult<OrderBook>>
    fun getPositions(): Flow<SocketResult<PortfolioPositionData>>
}
