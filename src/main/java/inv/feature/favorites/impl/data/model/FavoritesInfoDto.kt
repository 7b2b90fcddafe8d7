/*
 * Moshi maps the JSON keys "ticker" and "classcode" onto these two required non-null strings.
 */
package inv.feature.favorites.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritesInfoDto(
    @Json(name = "ticker")
    @JvmField
    val ticker: String,
    @Json(name = "classcode")
    @JvmField
    val classcode: String
)
