package inv.feature.portfolio.analytics.api.model

/** The upcoming payouts shown; the first four are mapped by position to the event's type. */
enum class UpcomingPayoutAnalyticsType {
    COUPON,
    DIVIDEND,
    COUP_AND_DIV,
    EMPTY,
    BPI_BANNER_CLOSE,
}
