/*
 * Records opened, blocked and available amounts for one currency.
 */
package app.portfolio.slices

data class CurrencyInfo(
    val currency: java.util.Currency,
    val openedCount: java.math.BigDecimal,
    val blockedCount: java.math.BigDecimal,
    val availableCount: java.math.BigDecimal,
)
