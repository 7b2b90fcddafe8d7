package inv.feature.notification.feed.impl.presentation.model

/**
 * The period the notification feed is filtered to; SELECT lets the user pick the dates.
 */
enum class SearchPeriodOption {
    WEEK,
    MONTH,
    SELECT,
}
