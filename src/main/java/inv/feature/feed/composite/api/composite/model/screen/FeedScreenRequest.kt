package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import json.JsonClass
import json.JsonName

/**
 * Feed request body. The requestFilters property uses the JSON key filters; only userTimeZone must
 * be non-null.
 */
@JsonClass(generateAdapter = true)
internal data class FeedScreenRequest(
    @JsonName(name = "offset")
    val offset: FeedOffset?,
    @JsonName(name = "filters")
    val requestFilters: List<RequestFilter>?,
    @JsonName(name = "totalPublicationsReceived")
    val totalPublicationsReceived: String?,
    @JsonName(name = "userTimeZone")
    val userTimeZone: String
)
