package inv.feature.history.api.analytics

/**
 * Why loading or saving the operations history failed, as reported to analytics.
 */
enum class HistoryAnalyticsError {
    TIMEOUT,
    INCOMPLETE_RESULT,
}
