package inv.feature.notification.feed.impl.presentation.model

/**
 * Which filter of the notification feed a filter chip stands for.
 */
enum class FilterType {
    TYPE,
    PERIOD,
}
