/*
 * Converts Money2 amounts between currencies using a table of per-currency rates, where the rate
 * between two currencies is the ratio of their table entries.
 */
package app.portfolio5

import app.money2.Money2
import app.money2.times
import decimals.DecimalUtils
import java.math.BigDecimal
import java.util.Currency

data class MoneyExchanger(@JvmField val rates: Map<Currency, BigDecimal>) {

    fun convert(money: Money2?, dstCurrency: Currency): Money2? {
        if (money == null) return null
        return rate(money.currency, dstCurrency).times(money.value)
    }

    fun rate(srcCurrency: Currency?, dstCurrency: Currency): Money2? {
        if (srcCurrency == null) return null
        if (srcCurrency == dstCurrency) return Money2(BigDecimal.ONE, dstCurrency)
        val srcRate = rates[srcCurrency] ?: return null
        val dstRate = rates[dstCurrency] ?: return null
        // The scale is at least 2, e.g. entry scales 4 and 1 give 4.
        val rate = DecimalUtils.divide(srcRate, dstRate, maxOf(srcRate.scale(), dstRate.scale(), 2))
        return Money2(rate, dstCurrency)
    }
}
