/*
 * Chooses between two order book repositories by a feature toggle and runs a check on every result
 * as it passes. It then hands the checked stream to OrderBookFlowMapNotNull, which yields the
 * OrderBook2 flow. The repositories emit OrderBookResult, so the element type changes inside that
 * wrapper.
 */
package inv.feature.instrument.dom.domain;

import instrument.InstrumentId;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;

import app.orderbook.OrderBook2;
import app.orderbook.OrderBookResult;

import feature.orderbook.data.OrderBookRepository;

import orderbookdomain.OrderBookInteractor;

import app.portfolio.toggle.ExpandableState;

public final class OrderBookInteractorImpl implements OrderBookInteractor {
    public final OrderBookRepository defaultRepository;
    public final OrderBookRepository alternateRepository;
    public final ExpandableState featureToggles;

    public OrderBookInteractorImpl(OrderBookRepository defaultRepository, OrderBookRepository alternateRepository,
            ExpandableState featureToggles) {
        this.defaultRepository = defaultRepository;
        this.alternateRepository = alternateRepository;
        this.featureToggles = featureToggles;
    }

    /**
     * The toggle is read once per call, so a flow that is already being collected keeps its
     * repository even if the toggle later flips.
     */
    @Override
    public final Flow<OrderBook2> orderBookFlow(InstrumentId instrumentId,
            String connectorCode) {
        // The toggle decides which repository supplies the order book.
        Flow flow = FlowKt.onEach(
                (featureToggles.isExpanded() ? alternateRepository : defaultRepository).orderBookFlow(instrumentId, connectorCode),
                (value, continuation) -> {
                    // Runs for every emitted result purely as a side effect; onEach passes the
                    // same value on downstream.
                    OrderBookFlowCheck.INSTANCE.invoke((OrderBookResult) value);
                    return Unit.INSTANCE;
                });
        return new OrderBookFlowMapNotNull(flow);
    }
}
