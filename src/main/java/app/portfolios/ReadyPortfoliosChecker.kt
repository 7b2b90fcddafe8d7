package app.portfolios

/** ReadyPortfoliosChecker under the name that the first commit's imports give it. */
typealias ReadyPortfoliosChecker = portfolios.ReadyPortfoliosChecker
