package report

import app.money2.Money2

/**
 * Pairs a report's cost with per-account results saying whether each account's balance covers it.
 */
data class ReportCosts(
    val cost: Money2,
    val balanceCheckResults: List<BalanceCheckResults>
){
    data class BalanceCheckResults(
        val accountNumber: String,
        val isMoneyEnough: Boolean
    )
}
