package inv.feature.feed.analytics.api

/**
 * Feed load failures: no connection or bad data, each with or without cached content shown.
 */
enum class FeedError {
    INTERNET_CONNECTION_CACHE_ERROR,
    INTERNET_CONNECTION_NO_CACHE_ERROR,
    DATA_CACHE_ERROR,
    DATA_NO_CACHE_ERROR,
}
