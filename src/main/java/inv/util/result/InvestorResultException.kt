/*
 * Wraps a CodeState, optional message and cause as an unchecked exception.
 */
package inv.util.result

data class InvestorResultException(
    val code: CodeState,
    val resultMessage: String = "",
    val exception: Throwable? = null,
) : RuntimeException(
    "code ${code.name}, $resultMessage",
    exception
)
