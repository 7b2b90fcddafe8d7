/*
 * Request body for a filtered feed screen, mapped to JSON by Moshi. filter and userTimeZone are
 * required, the other fields are nullable, and only timeRange has a default, null.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FilteredFeedScreenRequest(
  @Json(name = "offset") val offset: FeedOffset?,
  @Json(name = "filter") val requestFilter: RequestFilter,
  @Json(name = "totalPublicationsReceived") val totalPublicationsReceived: String?,
  @Json(name = "timeRange") val timeRange: TimeRange? = null,
  @Json(name = "userTimeZone") val userTimeZone: String,
)
