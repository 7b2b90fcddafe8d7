/*
 * Holds one banner read from JSON: a required title plus an optional icon, description and deep
 * link.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class BannerResponse(
    @Json(name = "icon") val icon: IconResponse?,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "deepLink") val deeplink: String?,
)
