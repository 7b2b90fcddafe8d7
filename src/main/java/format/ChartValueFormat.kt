package format

import app.textstyle.CurrencyFormatter
import java.math.BigDecimal

/**
 * A chart price as its tooltip shows it: in percent of the face value for bonds quoted so,
 * else with the currency's symbol; without a formatter, the plain number.
 */
fun CurrencyFormatter?.formatValue2(value: Float, inPercent: Boolean): String {
    val amount = BigDecimal(value.toString())
    if (this == null) return amount.toPlainString()
    return if (inPercent) formatPercent(amount) else formatAmount(currencySymbol as String, amount)
}

/** A price at an end of a chosen range, as [formatValue2] shows a chart price. */
fun CurrencyFormatter.formatQuote2(value: BigDecimal, inPercent: Boolean): String =
    if (inPercent) formatPercent(value) else formatAmount(currencySymbol as String, value)
