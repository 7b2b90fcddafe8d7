/*
 * Holds one account together with its position-data result and a per-currency map of BigDecimal
 * results, each kept as its own InvestorResult rather than unwrapped.
 */
package app.portfolio.positions

import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import java.math.BigDecimal

data class AccountPositionsTransient(
    val account: Account,

    val positionDataResult: InvestorResult<PortfolioPositionData>,

    val exchangeHolderTransient: Map<CurrencyType, InvestorResult<BigDecimal>>
)
