package inv.network.entity.agreement

import inv.network.entity.account.Account

/**
 * Informations about agreement and its accounts depending on it.
 *
 */
data class AgreementFull(
    val agreement: Agreement,
    val accounts: List<Account>
)
