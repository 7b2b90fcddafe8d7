package inv.feature.raldanex.data

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Only title is required; icon, description and deepLink may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class BannerResponse(
    @JsonName("icon") val icon: IconResponse?,
    @JsonName("title") val title: String,
    @JsonName("description") val description: String?,
    @JsonName("deepLink") val deeplink: String?,
)
