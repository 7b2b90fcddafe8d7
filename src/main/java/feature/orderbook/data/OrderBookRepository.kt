package feature.orderbook.data

import app.orderbook.OrderBookResult
import instrument.InstrumentId
import kotlinx.coroutines.flow.Flow

/**
 * The order book of one instrument on one connector, as results that carry the converted book or
 * an error.
 */
interface OrderBookRepository {
    fun orderBookFlow(instrumentId: InstrumentId, connectorCode: String): Flow<OrderBookResult>
}
