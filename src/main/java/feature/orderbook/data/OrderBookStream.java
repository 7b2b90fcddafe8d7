/*
 * Contract for a live feed of order book results for one instrument and a given book type.
 */
package feature.orderbook.data;

import instrument.InstrumentId;

import inv.feature.instrument.dom.data.model.OrderBookDto;
import inv.socketio.SocketResult;

import kotlinx.coroutines.flow.Flow;

public interface OrderBookStream {
  Flow<SocketResult<OrderBookDto>> streamOrderBook(InstrumentId instrumentId, String type);
}
