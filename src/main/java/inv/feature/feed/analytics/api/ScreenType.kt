package inv.feature.feed.analytics.api

/**
 * The feed screens that analytics events are reported for.
 */
enum class ScreenType {
    MAIN_FEED,
    FILTER_FEED,
    FAVORITES_FEED,
    NAME_FEED,
    NEWS_FILTERS,
    PUBLICATION,
}
