/*
 * Each of the twelve constants is an AgreementCoordinatorTag; declaration order sets their
 * ordinals and entries order.
 */
package inv.feature.portfolio.manager

/**
 * Section of the portfolio screen.
 */
enum class PortfolioSectionType : agreement.coordinator.AgreementCoordinatorTag {
    TOP_BANNER,
    STORIES,
    TUTORIALS,
    FIRST_INVESTMENT,
    ASSET,
    ASSET_ERROR,
    UPCOMING_PAYOUTS,
    IIS_TERMS,
    TAX_DEDUCTION,
    PROMOTION_GIFTS,
    SETTINGS,
    BOTTOM_BANNER,
}
