package inv.feature.notification.feed.impl.analytics

/**
 * Which button of a notification was tapped; value is its analytics label.
 */
enum class ButtonType(@JvmField val value: String) {
    LEFT("left"),
    RIGHT("right"),
}
