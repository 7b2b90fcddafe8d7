/*
 * Builds an order from the FullOrderBuilder result and overrides two fields in a copy. The first
 * is a limit value from calculateAmount, or the normalized calculatePrice when that is null. The
 * second is a value read with the PERCENT selector for bonds and with a null selector otherwise.
 */
package orderbuilder;

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.tradeoperations.impl.data.api.dto.Order;
import inv.network.entity.enums.InstrumentType;

import app.melmero.validation.OrderBodyValidator;
import app.trade.validation.InstrumentValidator;
import decimals.DecimalUtils;

import order.OrderParams;

import java.math.BigDecimal;
import app.clicks.DateParser;

public final class BondOrderBuilder implements OrderBuilder {
    public final OrderBodyValidator pipeline;

    public BondOrderBuilder() {
        OrderBodyValidator orderBodyValidator = new OrderBodyValidator();
        InstrumentValidator instrumentValidator = InstrumentValidator.instance;
        orderBodyValidator.validators.add(instrumentValidator);
        pipeline = orderBodyValidator;
    }

    @Override
    public final Order buildOrder(OrderParams orderParams) {
        // A new FullOrderBuilder is created on each call. Its pipeline is not consulted; only this
        // class's InstrumentValidator pipeline is exposed.
        Order build = new FullOrderBuilder().buildOrder(orderParams);

        // A value from calculateAmount is used as is, and only the calculatePrice fallback is
        // normalized. When both are null, the copy gets null, not zero.
        BigDecimal amount1 = orderParams.calculateAmount(null);
        if (amount1 == null) {
            BigDecimal price = orderParams.calculatePrice(null);
            if (price != null) {
                BigDecimal product = DecimalUtils.normalize(price);
                amount1 = product;
            } else {
                amount1 = null;
            }
        }
        BigDecimal amount;
        // For other instruments the null selector makes this the same value as amount1, except
        // that it is never normalized.
        if (orderParams.instrumentType == InstrumentType.BOND) {
            amount = orderParams.calculateAmount(BondUnitSelector.PERCENT);
            if (amount == null) {
                amount = orderParams.calculatePrice(BondUnitSelector.PERCENT);
            }
        } else {
            amount = orderParams.calculateAmount(null);
            if (amount == null) {
                amount = orderParams.calculatePrice(null);
            }
        }
        return Order.copyWithDefaults(build, amount1, null, null, null, null, null, amount, null, 24447);

    }
    @Override
    public final OrderBodyValidator getPipeline() {
        return pipeline;
    }
}
