/*
 * Holds one amount paired with its currency code, read from the required "currency" and "value"
 * JSON keys.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AssetCommonValueDto(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "value")
    val value: BigDecimal,
)
