package marketconfig

/** ReadyPortfoliosChecker under the name that the first commit's imports give it. */
typealias MarketConfig = portfolios.ReadyPortfoliosChecker
