/*
 * Turns OrderParams into an OrderRequestBody. The instrument is built straight from four input
 * fields, and the order comes from a builder chosen by the order type's ordinal. Each instance
 * also holds an OrderBodyValidator that starts with InstrumentValidator in its list.
 */
package order;

import app.melmero.validation.OrderBodyValidator;
import instances.SharedInstances;
import app.trade.validation.InstrumentValidator;

import inv.feature.tradeoperations.impl.data.api.dto.Instrument;
import inv.feature.tradeoperations.impl.data.api.dto.Order;
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;

import kotlin.NoWhenBranchMatchedException;

import orderbuilder.BaseOrderBuilder;
import orderbuilder.BondOrderBuilder;
import orderbuilder.DefaultOrderBuilder;
import orderbuilder.DelegatingOrderBuilder;
import orderbuilder.FullOrderBuilder;
import orderbuilder.OrderBuilder;

public final class OrderRequestBuilder {

    public final OrderParams input;
    public final OrderBodyValidator validators;

    public OrderRequestBuilder(OrderParams input) {
        this.input = input;
        this.validators = new OrderBodyValidator();

        validators.validators.add(InstrumentValidator.instance);
    }

    public final OrderRequestBody buildRequestBody() {
        Instrument instrument = new Instrument(
                input.name,
                input.isin,
                input.ticker,
                input.currency
        );

        // The builder is resolved before buildOrder runs, so an unknown order type throws before
        // any order is built.
        var orderBuilder = resolveStrategy();

        Order order = orderBuilder.buildOrder(input);

        return new OrderRequestBody(instrument, order);
    }

    public final OrderBuilder resolveStrategy() {
        // Selection goes by ordinal, so reordering the OrderType constants changes which builder
        // is used. Ordinal 0 reuses a shared instance, while the other cases create a fresh
        // builder on each call. Any ordinal above 5 throws NoWhenBranchMatchedException.
        return switch (input.orderType.ordinal()) {
            case 0 -> SharedInstances.EXTENDED_ORDER_BUILDER;
            case 1 -> new BaseOrderBuilder();
            case 2 -> new FullOrderBuilder();
            case 3 -> new BondOrderBuilder();
            case 4 -> new DefaultOrderBuilder();
            case 5 -> new DelegatingOrderBuilder();
            default -> throw new NoWhenBranchMatchedException();
        };
    }
}
