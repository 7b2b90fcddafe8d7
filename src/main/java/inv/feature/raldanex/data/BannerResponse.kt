package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only title is required; icon, description and deepLink may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class BannerResponse(
    @Json("icon") val icon: IconResponse?,
    @Json("title") val title: String,
    @Json("description") val description: String?,
    @Json("deepLink") val deeplink: String?,
)
