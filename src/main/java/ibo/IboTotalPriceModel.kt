package ibo

import app.money2.Money

data class IboTotalPriceModel(
    val totalAccruedInterest: Money?,
    val totalCommission: Money?,
    val totalSum: Money
)
