/*
 * Either Empty, or Success holding optional accrued interest and commission, a total, and a flag
 * for exceeding the balance.
 */
package app.ibo.viewstate

import app.money2.Money2

sealed class CalculationResult {
    object Empty : CalculationResult()

    data class Success(
        val accruedInterest: Money2?,
        val commission: Money2?,
        val total: Money2,
        val totalExceedsBalance: Boolean,
    ) : CalculationResult()
}
