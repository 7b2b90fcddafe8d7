package app.errors3

import app.money2.Money2

data class PrimaryPortfolioItemHeaderVO(
    val displayName: String,
    val title: String,
    val accountNumber: String,
    val balance: Money2?,
    val moneyDiff: PortfolioMoneyDiff?,
    val periodName: String,
    val error: PrimaryHeaderError?,
    val errorIssues: ErrorsIssues,
)
