/*
 * Body of a feed request: an optional offset, filters and received-publication count, plus a
 * required user time zone.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The property requestFilters maps to the JSON key filters.
 */
@JsonClass(generateAdapter = true)
internal data class FeedScreenRequest(
    @Json(name = "offset")
    val offset: FeedOffset?,
    @Json(name = "filters")
    val requestFilters: List<RequestFilter>?,
    @Json(name = "totalPublicationsReceived")
    val totalPublicationsReceived: String?,
    @Json(name = "userTimeZone")
    val userTimeZone: String
)
