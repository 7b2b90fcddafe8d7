package unnamed

import feed2.FeedFilter
import inv.feature.feed.composite.api.composite.model.ResponseFilter

/** The server's filters as the feed's own, as CommonUtils2.mapResponseFilters maps them. */
fun mapResponseFilters(filters: List<ResponseFilter>): ArrayList<FeedFilter> = CommonUtils2.mapResponseFilters(filters)
