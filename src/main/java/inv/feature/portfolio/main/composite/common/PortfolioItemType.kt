package inv.feature.portfolio.main.composite.common

/**
 * The kind of a portfolio page; PortfolioItem parcels it by name.
 */
enum class PortfolioItemType {
    IIS,
    BROKERAGE,
    AGGREGATION,
    ONBOARDING_IIS,
    ONBOARDING_BROKERAGE,
}
