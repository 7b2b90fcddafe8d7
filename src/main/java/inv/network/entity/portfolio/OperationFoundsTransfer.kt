/*
 * Carries a single order identifier, which may be null when absent.
 */
package inv.network.entity.portfolio

data class OperationFoundsTransfer(
    val orderId: String?,
)
