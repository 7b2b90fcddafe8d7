package inv.feature.instrument.dom.domain;

import instrument.InstrumentId;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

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
     * The toggle is read once, when the flow is built, so a later toggle change does not switch
     * the source of a flow already returned.
     */
    @Override
    public final OrderBookInteractorImpl$orderBookFlow$$inlined$mapNotNull$1 orderBookFlow(InstrumentId instrumentId,
            String connectorCode) {
        // The toggle decides which repository supplies the order book.
        Flow flow = FlowKt.onEach(
                (featureToggles.isExpanded() ? alternateRepository : defaultRepository).orderBookFlow(instrumentId, connectorCode),
                new OrderBookInteractorImpl$orderBookFlow$1(null));
        // Items whose mapping yields null are dropped instead of being emitted.
        return new OrderBookInteractorImpl$orderBookFlow$$inlined$mapNotNull$1(flow);
    }
}
