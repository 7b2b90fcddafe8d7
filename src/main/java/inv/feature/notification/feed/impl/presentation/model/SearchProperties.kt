/*
 * Bundles a search's text, period and type filter, defaulting to AllTime and
 * SearchTypeFilterState.All.
 */
package inv.feature.notification.feed.impl.presentation.model

data class SearchProperties(
    val searchQuery: String = "",
    val period: SearchPeriod = SearchPeriod.AllTime.allTime,
    val type: SearchTypeFilterState = SearchTypeFilterState.All.INSTANCE
)
