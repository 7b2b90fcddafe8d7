package inv.feature.feed.analytics.api

/**
 * Feed load failures: no connection or bad data, each with or without cached content shown.
 * [value] is the name that analytics events carry.
 */
enum class FeedError(@JvmField val value: String) {
    INTERNET_CONNECTION_CACHE_ERROR("InternetConnectionCacheError"),
    INTERNET_CONNECTION_NO_CACHE_ERROR("InternetConnectionNoCacheError"),
    DATA_CACHE_ERROR("DataCacheError"),
    DATA_NO_CACHE_ERROR("DataNoCacheError"),
}
