/*
 * Holds an auth session id and an order id, both defaulting to empty strings.
 */
package inv.network.entity.portfolio

data class OperationOtp (
    val authSessionId: String = "",
    val orderId: String = ""
)
