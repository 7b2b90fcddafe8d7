/*
 * Implements the order book stream over the socket client. Each call opens a flow that sends an
 * OrderBookRequest, built from the instrument's class code, the book type and the ticker, and
 * receives OrderBookDto results.
 */
package orderbook;

import app.socket.DataExchangeKey;
import app.socket.SocketEndpoint;
import app.socket.SocketOpenConfig;
import app.socket.SocketStreams;

import instrument.InstrumentId;

import inv.feature.instrument.dom.data.model.OrderBookDto;
import inv.feature.instrument.dom.data.model.OrderBookRequest;
import inv.socketio.SocketResult;

import feature.orderbook.data.OrderBookStream;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class OrderBookSocketStream implements OrderBookStream {
  public final SocketStreams socketClient;
  public final SocketEndpoint eventNames;

  public OrderBookSocketStream(SocketStreams socketClient, SocketEndpoint eventNames) {
    this.socketClient = socketClient;
    this.eventNames = eventNames;
  }

  @Override
  public final Flow<SocketResult<OrderBookDto>> streamOrderBook(InstrumentId instrumentId, String type) {
    // DataExchangeKey pairs the send and receive event names. sample then emits only the latest
    // result in each 1000 ms window, so rapid updates are thinned to at most one per second.
    return FlowKt.sample(this.socketClient.openFlow(
        new OrderBookRequest(instrumentId.getClassCode(), type, instrumentId.getTicker()),
        OrderBookRequest.class, OrderBookDto.class, this.eventNames,
        new DataExchangeKey("orderbook/operation/get", "orderbook/receive"),
        new SocketOpenConfig(false, 7)), 1000L);
  }
}
