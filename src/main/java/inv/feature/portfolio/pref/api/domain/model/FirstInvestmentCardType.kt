package inv.feature.portfolio.pref.api.domain.model

/** The first-investment cards offered on an empty portfolio. */
enum class FirstInvestmentCardType {
    DIVIDEND_STOCKS,
    BONDS,
    ETF,
}
