/*
 * Fails an order request unless its order carries a price per lot that passes
 * DecimalUtils.isPositive, reporting PRICE_PER_LOT_ABSENT on failure and null on success.
 */
package app.trade.validation;

import decimals.DecimalUtils;

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError;

import java.math.BigDecimal;

public final class PricePerLotValidator implements OrderValidator {
    public static final PricePerLotValidator instance = new PricePerLotValidator();

    @Override
    public final OrderValidationError validate(OrderRequestBody orderRequestBody) {
        return hasPricePerLot(orderRequestBody) ? null : pricePerLotError();
    }

    public final OrderValidationError pricePerLotError() {
        return OrderValidationError.PRICE_PER_LOT_ABSENT;
    }

    public final boolean hasPricePerLot(OrderRequestBody orderRequestBody) {
        // The request and its order must be non-null, or this throws NullPointerException.
        BigDecimal bigDecimal = orderRequestBody.order.pricePerLot;
        // The null test runs first, so isPositive never receives null; a missing price fails
        // immediately.
        return bigDecimal != null && DecimalUtils.isPositive(bigDecimal);
    }
}
