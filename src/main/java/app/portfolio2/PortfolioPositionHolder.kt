package app.portfolio2

import inv.network.entity.currency.CurrencyType
import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import java.math.BigDecimal

/**
 * The positions of the loaded agreements together with the exchange rate of each currency they
 * hold, each rate with its own load state.
 */
data class PortfolioPositionHolder(
    val portfolioPositionData: PortfolioPositionData,
    val exchangeRateHolder: Map<CurrencyType, InvestorResult<BigDecimal>>,
)
