/*
 * Describes one agreement with its numbers, type, name, optional creation and scp timestamps, and
 * its trading money accounts. The helper methods all match accounts by exact currency code string,
 * so totals and presence checks agree on which accounts count.
 */
package app.briritia.model

import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType

import java.math.BigDecimal
import java.time.LocalDateTime

data class BririTiaAgreementModel(
    val agreementNumber: String,
    val agreementBaseNumber: String,
    val agreementType: NonTradeAgreementType,
    val agreementName: String,
    val timeCreated: LocalDateTime?,
    val scpDate: LocalDateTime?,
    val tradingMoneyAccounts: List<BririTiaAccountModel>,
) {
    /**
     * Adds freeSum over accounts whose code matches and returns zero when none do; two USD
     * accounts holding 10 and 5 give 15.
     */
    fun freeSumByCurrency(currencyCode: String): BigDecimal {
        return tradingMoneyAccounts
            .filter { it.currency.currencyCode == currencyCode }
            .fold(0.toBigDecimal()) { acc, item -> acc + item.freeSum }
    }

    /**
     * Same filter as freeSumByCurrency, but it totals blockSum.
     */
    fun blockSumByCurrency(currencyCode: String): BigDecimal {
        return tradingMoneyAccounts
            .filter { it.currency.currencyCode == currencyCode }
            .fold(0.toBigDecimal()) { acc, item -> acc + item.blockSum }
    }

    fun hasCurrency(currencyCode: String): Boolean {
        return tradingMoneyAccounts.any { it.currency.currencyCode == currencyCode }
    }
}
