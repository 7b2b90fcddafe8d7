package inv.feature.notification.feed.impl.analytics

/**
 * How a notification was acted on; value is its analytics label.
 */
enum class ActionMetric(@JvmField val value: String) {
    DEEPLINK("deeplink"),
    EXTERNAL("external"),
    COPY("copy"),
}
