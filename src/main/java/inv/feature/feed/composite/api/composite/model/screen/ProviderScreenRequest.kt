package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * providerId and userTimeZone must be present and non-null in the JSON; offset and
 * totalPublicationsReceived may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ProviderScreenRequest(
    @Json("providerId")
    val providerId: Long,
    @Json("offset")
    val offset: FeedOffset?,
    @Json("totalPublicationsReceived")
    val totalPublicationsReceived: String?,
    @Json("userTimeZone")
    val userTimeZone: String,
)
