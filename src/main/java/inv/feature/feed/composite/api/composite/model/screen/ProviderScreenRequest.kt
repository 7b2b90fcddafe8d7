/*
 * Moshi-mapped request for a provider screen: providerId and userTimeZone are required, while
 * offset and totalPublicationsReceived may be null or absent.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProviderScreenRequest(
    @Json(name = "providerId")
    val providerId: Long,
    @Json(name = "offset")
    val offset: FeedOffset?,
    @Json(name = "totalPublicationsReceived")
    val totalPublicationsReceived: String?,
    @Json(name = "userTimeZone")
    val userTimeZone: String,
)
