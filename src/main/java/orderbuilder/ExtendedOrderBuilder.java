/*
 * Builds an order the same way as BaseOrderBuilder: a base Order from OrderParams, then a copy
 * that carries the normalized limit price or zero. Its validation pipeline also includes a
 * price-per-lot check.
 */
package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.Order;

import app.melmero.validation.OrderBodyValidator;
import app.trade.validation.InstrumentValidator;
import app.trade.validation.PricePerLotValidator;
import decimals.DecimalUtils;

import order.OrderParams;

import java.math.BigDecimal;
import app.clicks.DateParser;

public final class ExtendedOrderBuilder implements OrderBuilder {
    public final OrderBodyValidator pipeline;

    public ExtendedOrderBuilder() {
        OrderBodyValidator orderBodyValidator = new OrderBodyValidator();
        InstrumentValidator instrumentValidator = InstrumentValidator.instance;
        orderBodyValidator.validators.add(instrumentValidator);
        // InstrumentValidator is added first and PricePerLotValidator second. This second
        // validator is the only difference from BaseOrderBuilder.
        PricePerLotValidator pricePerLotValidator = PricePerLotValidator.instance;
        orderBodyValidator.validators.add(pricePerLotValidator);
        pipeline = orderBodyValidator;
    }

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        // The amount survives only when strictly positive: 0.5 is kept, while 0 and negative
        // values become null. A null amount is compared as zero and stays null.
        Order order = new Order(orderParams.orderDirection, orderParams.orderType, orderParams.boardId, orderParams.accountId, orderParams.unitSelector, orderParams.unitCount, (orderParams.amount == null ? BigDecimal.ZERO : orderParams.amount).compareTo(BigDecimal.ZERO) > 0 ? orderParams.amount : null, null, null, null, null, null, null, null, null);

        // calculateAmount is preferred and calculatePrice is asked only when it yields null.
        // Whichever value is chosen goes through DecimalUtils.normalize. When both are null the copy
        // gets BigDecimal.ZERO, never null.
        BigDecimal amount1 = orderParams.calculateAmount(null);
        if (amount1 == null) {
            amount1 = orderParams.calculatePrice(null);
        }

        BigDecimal price = null;
        if (amount1 != null) {
            price = DecimalUtils.normalize(amount1);
        }

        // Example: calculateAmount returns null and calculatePrice returns 100.50, so the copied
        // price is normalize(100.50).
        return Order.copyWithDefaults(order, price == null ? BigDecimal.ZERO : price, null, null, null, null, null, null, null, 32639);
    }
    @Override
    public final OrderBodyValidator getPipeline() {
        return pipeline;
    }
}
