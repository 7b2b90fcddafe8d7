/*
 * Holds one amount as a currency string and a BigDecimal value, and both are required when read
 * from JSON.
 */
package inv.feature.portfolio.main.composite.impl.data.model.forts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class FortsValueDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "value") val value: BigDecimal,
)
