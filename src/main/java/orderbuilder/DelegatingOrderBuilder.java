/*
 * Returns the FullOrderBuilder result passed through Order.copyWithDefaults with every value
 * argument null. Its own pipeline holds only InstrumentValidator.
 */
package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.Order;

import app.melmero.validation.OrderBodyValidator;
import app.trade.validation.InstrumentValidator;

import order.OrderParams;

public final class DelegatingOrderBuilder implements OrderBuilder {
    public final OrderBodyValidator pipeline;

    public DelegatingOrderBuilder() {
        OrderBodyValidator orderBodyValidator = new OrderBodyValidator();
        InstrumentValidator instrumentValidator = InstrumentValidator.instance;
        orderBodyValidator.validators.add(instrumentValidator);
        pipeline = orderBodyValidator;
    }

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        // A fresh FullOrderBuilder is built on each call, so no state carries over between orders.
        return Order.copyWithDefaults(new FullOrderBuilder().buildOrder(orderParams), null, null, null, null, null, null, null, null, 32639);
    }
    @Override
    public final OrderBodyValidator getPipeline() {
        return pipeline;
    }
}
