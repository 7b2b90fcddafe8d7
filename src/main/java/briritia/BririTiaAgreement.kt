/*
 * Groups accounts under one agreement and filters or totals them by currency. Each call to these
 * methods runs calculateBalance again for every account it looks at.
 */
package briritia

import decimals.isNonZero
import inv.util.format.Money
import java.math.BigDecimal
import java.util.Currency

data class BririTiaAgreement(
    val agreementName: String,
    val agreementNumber: String,
    val isScp: Boolean,
    val isIis: Boolean,
    val isFortsAvailable: Boolean,
    val balance: Money,
    val accounts: List<BririTiaAccount>,
    val balanceByCurrencies: Map<Money, Boolean>,
) {
    fun getAccountsByCurrency(currency: Currency): List<BririTiaAccount> = accounts.filter { bririTiaAccount ->
        currency in bririTiaAccount.currencies
    }

    fun getNonZeroAccounts(currency: Currency): List<BririTiaAccount> = getAccountsByCurrency(currency).filter { bririTiaAccount ->
        bririTiaAccount.calculateBalance(currency).value.isNonZero()
    }

    /**
     * Sums over all accounts, including those that do not list the currency.
     */
    fun getTotalBalance(currency: Currency): BigDecimal = accounts.fold(BigDecimal.valueOf(0)) { acc, bririTiaAccount ->
        acc + bririTiaAccount.calculateBalance(currency).value
    }

}
