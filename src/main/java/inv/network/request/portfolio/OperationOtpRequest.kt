/*
 * Pairs an authSessionId with an OperationOtp; both have defaults, so the request can be built
 * with no arguments.
 */
package inv.network.request.portfolio

data class OperationOtpRequest(
    val authSessionId : String = "",
    val operation: OperationOtp = OperationOtp(),
)
