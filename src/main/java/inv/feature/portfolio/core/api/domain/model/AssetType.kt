package inv.feature.portfolio.core.api.domain.model

/**
 * Groups of portfolio assets, in the order the portfolio lists them.
 */
enum class AssetType {
    STOCKS,
    BONDS,
    FUNDS,
    CURRENCIES,
    UNKNOWN,
}
