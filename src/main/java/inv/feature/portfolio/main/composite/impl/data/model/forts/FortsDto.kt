/*
 * Groups an optional contract list with moneyLimits and groupData, both of which the generated
 * adapter requires to be present and non-null.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FortsDto(
    @Json(name = "contracts")
    val contracts: List<FortsContractDto>?, @Json(name = "moneyLimits")
    val moneyLimits: FortsMoneyLimitsDto, @Json(name = "groupData")
    val groupData: FortsGroupDataDto,
)
