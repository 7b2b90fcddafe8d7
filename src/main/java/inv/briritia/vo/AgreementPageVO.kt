/*
 * An agreement list for display, together with the number of the selected agreement.
 */
package inv.briritia.vo

data class AgreementPageVO(
    val selectedAgreementNumber: String,
    val agreements: List<AgreementVO>
)
