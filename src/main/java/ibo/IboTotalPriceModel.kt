package ibo

import app.money.Money

data class IboTotalPriceModel(
    val totalAccruedInterest: Money?,
    val totalCommission: Money?,
    val totalSum: Money
)
