package app.transfer.selection

import agreement.AgreementData
import briritia.BririTiaAgreement
import java.util.Currency

/**
 * A selector of one agreement and its account among the user's agreements, for the agreement
 * pager of a money operation.
 */
interface AgreementDelegateOps {

    /**
     * Chooses the agreement (preferring [selectedAgreement]) and its account in [currency] when the
     * list of [agreements] changes; [toAgreement] is the other side of the operation, if any.
     */
    fun updateSelection(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        selectedAgreement: String? = null,
        toAgreement: AgreementData? = null,
    )
}
