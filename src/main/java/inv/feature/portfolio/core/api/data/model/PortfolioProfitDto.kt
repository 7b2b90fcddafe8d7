package inv.feature.portfolio.core.api.data.model

import java.math.BigDecimal

import pg.g_2
import pg.h_2

/**
 * Portfolio profit for one period with optional relative and absolute values.
 */
@h_2(generateAdapter = true)
data class PortfolioProfitDto(
    @g_2(name = "periodType") val periodType: String,
    @g_2(name = "relativeProfit") val relativeValue: BigDecimal?,
    @g_2(name = "absoluteProfits") val absoluteValues: List<MoneyDto>?,
)
