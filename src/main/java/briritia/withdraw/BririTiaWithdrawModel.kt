/*
 * Bundles the list of withdrawal currencies with a list of agreements.
 */
package briritia.withdraw

import app.briritia.model.BririTiaAgreementModel

data class BririTiaWithdrawModel(
        val currencyList: List<BririTiaWithdrawCurrencyModel>,
        val agreementList: List<BririTiaAgreementModel>
)
