/*
 * Summarises one holding in one account as a sealed set of variants, so a when over them can be
 * exhaustive without an else branch. All variants share count, agreement name, account number and
 * a nullable full price.
 */
package app.portfolio.model

import app.money2.Money2
import app.money2.MoneyDiff
import inv.util.instruments.MarketType
import java.math.BigDecimal

sealed class PositionSummary {
    abstract val count: BigDecimal
    abstract val agreementDisplayName: String
    abstract val accountNumber: String
    abstract val fullPrice: Money2?

    data class StockAndFund(
        override val count: BigDecimal,
        override val agreementDisplayName: String,
        override val accountNumber: String,
        override val fullPrice: Money2?,
        val balancePrice: Money2?,
        val currentPrice: Money2?,
        val fullDiff: MoneyDiff?
    ) : PositionSummary()

    /**
     * Same fields as StockAndFund, but a distinct type so bonds can be matched separately.
     */
    data class Bond(
        override val count: BigDecimal,
        override val agreementDisplayName: String,
        override val accountNumber: String,
        override val fullPrice: Money2?,
        val balancePrice: Money2?,
        val currentPrice: Money2?,
        val fullDiff: MoneyDiff?
    ) : PositionSummary()

    /**
     * Swaps the balance, current price and difference fields for a nullable currency and market
     * type.
     */
    data class CurrencyItem(
        override val count: BigDecimal,
        override val agreementDisplayName: String,
        override val accountNumber: String,
        override val fullPrice: Money2?,
        val currency: java.util.Currency?,
        val marketType: MarketType?
    ) : PositionSummary()
}
