/*
 * Wraps one OperationFoundTransferCreate as a request body; it has no default value.
 */
package inv.network.request.portfolio

data class OperationFundsTransferCreateRequest(
    val operation: OperationFoundTransferCreate,
)
