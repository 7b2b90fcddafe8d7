package app.errors3

import app.money2.Money2
import java.math.BigDecimal

data class PortfolioMoneyDiff(
    val absolute: Money2?,
    val relative: BigDecimal?
)
