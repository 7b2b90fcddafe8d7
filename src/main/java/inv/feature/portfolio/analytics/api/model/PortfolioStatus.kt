package inv.feature.portfolio.analytics.api.model

/** Whether the portfolio has an account; analytics map these by position. */
enum class PortfolioStatus {
    WITHOUT_ACC,
    WITH_ACC,
}
