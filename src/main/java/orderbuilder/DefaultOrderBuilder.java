package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.Order;

import app.melmero.validation.OrderBodyValidator;

import order.OrderParams;

/**
 * Take-profit orders: the order that FullOrderBuilder builds (trigger price and price change),
 * checked by its pipeline, the instrument check and the stop-price check.
 */
public final class DefaultOrderBuilder implements OrderBuilder {
    public final FullOrderBuilder full = new FullOrderBuilder();

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        return full.buildOrder(orderParams);
    }

    @Override
    public final OrderBodyValidator getPipeline() {
        return full.getPipeline();
    }
}
