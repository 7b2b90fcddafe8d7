/*
 * Builds a cold order book stream for one instrument and connector. The raw stream is filtered so
 * that consecutive emissions with an equal UpdatedLevelsSelector key are dropped, then it is
 * wrapped in MappedOrderBookFlow, which also receives this repository.
 */
package inv.feature.instrument.dom.data.repository;

import instrument.InstrumentId;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import feature.orderbook.data.OrderBookRepository;

import feature.orderbook.data.OrderBookConverter;
import feature.orderbook.data.OrderBookStream;
import app.orderbook.OrderBookResult;

public final class OrderBookRepositoryImpl implements OrderBookRepository {
    public final OrderBookStream dataSource;
    public final OrderBookConverter mapper;

    public OrderBookRepositoryImpl(OrderBookStream dataSource, OrderBookConverter mapper) {
        this.dataSource = dataSource;
        this.mapper = mapper;
    }

    @Override
    public final Flow<OrderBookResult> orderBookFlow(InstrumentId instrumentId,
            String connectorCode) {
        // Nothing is subscribed here; the source stream starts only when the returned flow is
        // collected.
        Flow flow = FlowKt.distinctUntilChangedBy(dataSource.streamOrderBook(instrumentId, connectorCode),
                UpdatedLevelsSelector.INSTANCE);
        return new MappedOrderBookFlow(flow, this);
    }
}
