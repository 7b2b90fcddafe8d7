package inv.feature.notification.feed.impl.presentation.model

/**
 * The kind of notifications the feed is filtered to.
 */
enum class SearchTypeOption {
    TRADING,
    PRICE_CHANGE,
    INFO,
}
