package inv.feature.notification.feed.impl.analytics

/**
 * The error the notification feed showed; value is its analytics label.
 */
enum class AnalyticsNotificationFeedError(@JvmField val value: String) {
    CONNECTION_ERROR("connection_error"),
    DATA_ACCESS_ERROR("data_access_error"),
}
