package inv.feature.feed.analytics.api

/**
 * The feed screens that analytics events are reported for.
 * [value] is the name that analytics events carry.
 */
enum class ScreenType(@JvmField val value: String) {
    MAIN_FEED("MainFeed"),
    FILTER_FEED("FilterFeed"),
    FAVORITES_FEED("FavoritesFeed"),
    NAME_FEED("NameFeed"),
    NEWS_FILTERS("NewsFilters"),
    PUBLICATION("Publication"),
}
