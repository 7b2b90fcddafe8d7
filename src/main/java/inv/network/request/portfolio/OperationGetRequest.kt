/*
 * Request holding id, accountId and type; all three have defaults, so it can be built with no
 * arguments.
 */
package inv.network.request.portfolio

data class OperationGetRequest(
    val id: String = "",
    val accountId: String = "",
    val type: String = "",
)
