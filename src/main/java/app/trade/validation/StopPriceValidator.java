/*
 * Passes an order request only when it has a usable stop trigger and otherwise returns
 * STOP_PRICE_ABSENT. hasStopPriceTrigger computes three flags from the order, then combines them,
 * and validate maps false to the error and true to null. The flags are: a stop price that passes
 * DecimalUtils.isPositive, a percent change above zero, and a direction declared after UNKNOWN.
 */
package app.trade.validation;

import decimals.DecimalUtils;

import inv.feature.tradeoperations.impl.data.api.dto.Order;
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection;
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError;

import java.math.BigDecimal;

public final class StopPriceValidator implements OrderValidator {
    public static final StopPriceValidator instance = new StopPriceValidator();


    @Override
    public final OrderValidationError validate(OrderRequestBody orderRequestBody) {
        return hasStopPriceTrigger(orderRequestBody) ? null : stopPriceError();
    }

    public final OrderValidationError stopPriceError() {
        return OrderValidationError.STOP_PRICE_ABSENT;
    }

    // Valid with an explicit stop price, or with both a positive change and a known direction
    public final boolean hasStopPriceTrigger(OrderRequestBody orderRequestBody) {
        Order order = orderRequestBody.order;

        BigDecimal bigDecimal = order.stopPrice;
        boolean z = bigDecimal != null && DecimalUtils.isPositive(bigDecimal);
        Float f = order.pricePercentChange;
        // The null check prevents a NullPointerException when unboxing. Zero, negative and NaN
        // values all fail, because comparisons with NaN are false.
        boolean z2 = f != null && f.floatValue() > 0.0f;
        PriceChangeDirection priceChangeDirection = order.priceChangeDirection;
        // Enum compareTo follows declaration order, so this accepts only constants declared after
        // UNKNOWN. Any constant declared before UNKNOWN counts as unknown too.
        boolean z3 = priceChangeDirection != null && priceChangeDirection.compareTo(PriceChangeDirection.UNKNOWN) > 0;

        // Worked case: with no stop price, a change of 1.5 and a direction declared after UNKNOWN,
        // the method returns true. With the same change but a null direction, it returns false and
        // validate yields STOP_PRICE_ABSENT.
        return z || (z2 && z3);
    }
}
