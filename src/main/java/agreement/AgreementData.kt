/*
 * Bundles an agreement and its account with an integer position.
 */
package agreement

import briritia.BririTiaAccount
import briritia.BririTiaAgreement

data class AgreementData(
    val position: Int,
    val agreement: BririTiaAgreement,
    val account: BririTiaAccount,
)
