/*
 * Contract for order-request checks; the implementations shown return null when valid, otherwise
 * one fixed error constant.
 */
package app.trade.validation;

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError;

public interface OrderValidator {
    OrderValidationError validate(OrderRequestBody orderRequestBody);
}
