/*
 * Result of validating an order: either the request body ready to send, or the validation errors
 * found.
 */
package app.melmero.validation

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError

sealed class OrderValidationResult {

    data class Correct(val body: OrderRequestBody) : OrderValidationResult()

    data class Error(val errors: List<OrderValidationError>) : OrderValidationResult()
}
