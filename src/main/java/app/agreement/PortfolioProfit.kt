/*
 * Profit for one period: an optional relative value and optional money amounts.
 */
package app.agreement

import app.money2.Money2
import java.math.BigDecimal

data class PortfolioProfit(
    val periodType: String,
    val relativeValue: BigDecimal?,
    val absoluteValues: List<Money2>?,
)
