/*
 * Groups two agreement lists and a currency list; EMPTY is one shared instance whose three lists
 * are all empty.
 */
package app.briritia.model

import java.util.Currency

data class BririTiaTransferModel(
    val agreementList: List<BririTiaAgreementModel>,
    val agreementListRcpt: List<BririTiaAgreementModel>,
    val currencyList: List<Currency>,
) {
    companion object {
        val EMPTY = BririTiaTransferModel(
            agreementList = emptyList(),
            agreementListRcpt = emptyList(),
            currencyList = emptyList()
        )
    }
}
