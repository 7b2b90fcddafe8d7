package inv.feature.portfolio.core.api.data.model

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Portfolio profit for one period with optional relative and absolute values.
 */
@JsonClass(generateAdapter = true)
data class PortfolioProfitDto(
    @Json(name = "periodType") val periodType: String,
    @Json(name = "relativeProfit") val relativeValue: BigDecimal?,
    @Json(name = "absoluteProfits") val absoluteValues: List<MoneyDto>?,
)
