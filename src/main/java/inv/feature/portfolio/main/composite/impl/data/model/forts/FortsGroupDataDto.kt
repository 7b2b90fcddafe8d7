/*
 * Pairs a required name with nullable FortsValueDto lists for value and absoluteProfit and
 * nullable BigDecimal figures for part and relativeProfit.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class FortsGroupDataDto(
    @Json(name = "name")
		val name: String, @Json(name = "value")
    val value: List<FortsValueDto>?, @Json(name = "part")
    val part: BigDecimal?, @Json(name = "relativeProfit")
    val relativeProfit: BigDecimal?, @Json(name = "absoluteProfit")
    val absoluteProfit: List<FortsValueDto>?,
)
