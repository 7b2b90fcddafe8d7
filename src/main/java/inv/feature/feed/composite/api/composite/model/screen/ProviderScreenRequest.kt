package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import pg.JsonClass
import pg.JsonName

/**
 * providerId and userTimeZone must be present and non-null in the JSON; offset and
 * totalPublicationsReceived may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ProviderScreenRequest(
    @JsonName("providerId")
    val providerId: Long,
    @JsonName("offset")
    val offset: FeedOffset?,
    @JsonName("totalPublicationsReceived")
    val totalPublicationsReceived: String?,
    @JsonName("userTimeZone")
    val userTimeZone: String,
)
