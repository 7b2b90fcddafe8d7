package inv.feature.notification.feed.impl.analytics

/**
 * The kind of push a notification feed click is tracked under; value is its analytics label.
 */
enum class PushType(@JvmField val value: String) {
    TRADING("trading"),
    PRICE_CHANGE("price_change"),
    CAMPAIGN("campaign"),
    IPO_SPO("ipo_spo"),
    UNKNOWN("unknown"),
}
