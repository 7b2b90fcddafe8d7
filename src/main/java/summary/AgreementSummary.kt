package summary

import app.money2.Money
import app.money2.MoneyDiff
import app.position.filled.FilledPositionIssues

/**
 * The totals of one agreement's positions in RUB: its value, the change against the last close
 * prices and against the average purchase prices (null when data for them is missing), and which
 * data is missing.
 */
data class AgreementSummary(
    val agreementNumber: String,
    val currencyInfo: Money,
    val dailyChange: MoneyDiff?,
    val totalChange: MoneyDiff?,
    val status: FilledPositionIssues,
)
