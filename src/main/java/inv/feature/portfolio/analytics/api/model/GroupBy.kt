package inv.feature.portfolio.analytics.api.model

/** How the portfolio's assets are grouped; analytics map these by position. */
enum class GroupBy {
    TYPES,
    INDUSTRIES,
    ACCOUNTS,
}
