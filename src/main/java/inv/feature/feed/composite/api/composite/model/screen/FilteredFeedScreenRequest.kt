package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FeedOffset
import inv.feature.feed.composite.api.composite.model.RequestFilter
import json.JsonClass
import json.JsonName

/**
 * JSON key "filter" maps to requestFilter. Only timeRange has a default, so it is the only field
 * whose absence the adapter tracks.
 */
@JsonClass(generateAdapter = true)
data class FilteredFeedScreenRequest(
  @JsonName(name = "offset") val offset: FeedOffset?,
  @JsonName(name = "filter") val requestFilter: RequestFilter,
  @JsonName(name = "totalPublicationsReceived") val totalPublicationsReceived: String?,
  @JsonName(name = "timeRange") val timeRange: TimeRange? = null,
  @JsonName(name = "userTimeZone") val userTimeZone: String,
)
