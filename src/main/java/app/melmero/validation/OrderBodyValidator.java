/*
 * Runs an order request body through a list of validators and gathers their errors into a result
 * that is either Correct with the body or Error with the errors.
 */
package app.melmero.validation;

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError;

import java.util.ArrayList;

import app.trade.validation.OrderValidator;

public final class OrderBodyValidator {
    public final ArrayList<OrderValidator> validators = new ArrayList<>();

    public final OrderValidationResult validate(OrderRequestBody orderBody) {
        ArrayList<OrderValidationError> errors = new ArrayList<>();
        // Every validator runs, in list order, even after one fails, so the result lists all
        // errors at once.
        for (OrderValidator validator : this.validators) {
            OrderValidationError error = validator.validate(orderBody);
            if (error != null)
                errors.add(error);
        }
        if (errors.isEmpty()) {
            return new OrderValidationResult.Correct(orderBody);
        }
        return new OrderValidationResult.Error(errors);
    }
}
