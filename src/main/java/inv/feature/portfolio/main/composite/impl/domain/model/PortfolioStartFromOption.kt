package inv.feature.portfolio.main.composite.impl.domain.model

/**
 * Which portfolio screen opens first: the aggregation of all accounts or the last opened account.
 */
enum class PortfolioStartFromOption(val value: String) {
    AGGREGATION("aggregation"),
    LAST_ACCOUNT("last_account")
}
