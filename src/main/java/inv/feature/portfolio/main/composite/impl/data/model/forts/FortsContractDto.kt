/*
 * Describes one contract read from JSON. The identifying strings and quantity are non-null, while
 * the subtype pair, current price, currency code and varMargin list are nullable.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class FortsContractDto(
    @Json(name = "code")
    val code: String, @Json(name = "logo")
    val logo: String, @Json(name = "name")
    val name: String, @Json(name = "type")
    val type: String, @Json(name = "typeName")
    val typeName: String, @Json(name = "subType")
    val subType: String?, @Json(name = "subTypeName")
    val subTypeName: String?, @Json(name = "quantity")
    val quantity: BigDecimal, @Json(name = "currentPrice")
    val currentPrice: BigDecimal?, @Json(name = "currencyCode")
    val currencyCode: String?, @Json(name = "varMargin")
    val varMargin: List<FortsValueDto>?,
)
