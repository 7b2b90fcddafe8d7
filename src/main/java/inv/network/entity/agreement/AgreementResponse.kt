/*
 * Wraps a list of agreements, empty when none are passed.
 */
package inv.network.entity.agreement

data class AgreementResponse(
    val agreements: List<Agreement> = emptyList(),
)
