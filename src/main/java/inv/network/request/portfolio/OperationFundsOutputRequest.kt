/*
 * Wraps a single OperationFundsOutput as the body of a request.
 */
package inv.network.request.portfolio

data class OperationFundsOutputRequest(
    val operation: OperationFundsOutput,
)
