/*
 * Enumerates placement keys; each constant holds the string value used on the wire rather than its
 * Kotlin name.
 */
package inv.network.entity.promo

enum class CalsaNorPlace(val value: String) {
    PORTFOLIO_TOP("portfolioTop"),
    PORTFOLIO_BOTTOM("portfolioBottom"),
    PORTFOLIO_IIS("portfolioIIS"),
    /**
     * Its value does not match the constant name.
     */
    INSTRUMENT_DETAILS("assetDetails"),
    PORTFOLIO_STORY("portfolioStory"),
    MARKET_PROMO_TOP("si2MarketPromoTop"),
    MAIN_SCREEN_TUTORIAL("si2MainScreenTutorial"),
    HELP_SCREEN_STORIES("si2HelpScreenHeaderStories"),
    PORTFOLIO_OPEN_BROKERAGE("si2PortfolioOpenBrokerage"),
    PORTFOLIO_OPEN_IIS("si2PortfolioOpenIis");
}
