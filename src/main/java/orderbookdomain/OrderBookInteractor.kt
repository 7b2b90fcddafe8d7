package orderbookdomain

import app.orderbook.OrderBook2
import instrument.InstrumentId
import kotlinx.coroutines.flow.Flow

/**
 * The order book the screen shows: only successful results, as books.
 */
interface OrderBookInteractor {
    fun orderBookFlow(instrumentId: InstrumentId, connectorCode: String): Flow<OrderBook2>
}
