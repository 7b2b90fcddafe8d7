/*
 * Builds an Order from OrderParams with a single price field. The base order takes the direction,
 * type, board, account, unit fields and amount, then a copy adds the normalized limit price or
 * zero.
 */
package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.Order;

import app.melmero.validation.OrderBodyValidator;
import app.trade.validation.InstrumentValidator;
import decimals.DecimalUtils;

import order.OrderParams;

import java.math.BigDecimal;
import app.clicks.DateParser;

public final class BaseOrderBuilder implements OrderBuilder {
    public final OrderBodyValidator pipeline;

    public BaseOrderBuilder() {
        OrderBodyValidator orderBodyValidator = new OrderBodyValidator();
        InstrumentValidator instrumentValidator = InstrumentValidator.instance;
        // The pipeline holds only InstrumentValidator; no price or stop validators are added here.
        orderBodyValidator.validators.add(instrumentValidator);
        pipeline = orderBodyValidator;
    }

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        // The amount is passed only when it is greater than zero, so null, 0 or -5 all become
        // null, while 10 stays 10.
        Order order = new Order(orderParams.orderDirection, orderParams.orderType, orderParams.boardId, orderParams.accountId, orderParams.unitSelector, orderParams.unitCount, (orderParams.amount == null ? BigDecimal.ZERO : orderParams.amount).compareTo(BigDecimal.ZERO) > 0 ? orderParams.amount : null, null, null, null, null, null, null, null, null);
        BigDecimal price = null;

        // The limit price (calculateAmount) is preferred and calculatePrice is asked only when it
        // yields null. When both are null the copy receives BigDecimal.ZERO instead of a null price.
        BigDecimal amount1 = orderParams.calculateAmount(null);
        if (amount1 == null) amount1 = orderParams.calculatePrice(null);
        if (amount1 != null) {
            // Only a non-null value is normalized, so price stays null when neither calculation
            // yields a value.
            price = DecimalUtils.normalize(amount1);
        }

        return Order.copyWithDefaults(order, price == null ? BigDecimal.ZERO : price, null, null, null, null, null, null, null, 32639);

    }
    @Override
    public final OrderBodyValidator getPipeline() {
        return pipeline;
    }
}
