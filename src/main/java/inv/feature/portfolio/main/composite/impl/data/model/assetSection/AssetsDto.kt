/*
 * Holds two optional lists, securities and currencies; the generated adapter leaves either one
 * null when its JSON key is absent or null.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetsDto(
    @Json(name = "securities")
    val securities: List<AssetSecurityDto>?,
    @Json(name = "currencies")
    val currencies: List<AssetCurrencyDto>?,
)
