package app.portfolio2

import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.network.entity.portfolio.PortfolioPositionData
import inv.network.toExchangeRatesHolder
import inv.util.result.InvestorResult
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import share.app.entity.AccountPositions

/**
 * The positions of the loaded agreements' accounts together with the exchange rate of each
 * currency they hold, each rate with its own load state.
 */
data class PortfolioPositionHolder(
    val accounts: List<Account>,
    val portfolioPositionData: PortfolioPositionData,
    val exchangeRateHolder: Map<CurrencyType, InvestorResult<BigDecimal>>,
) {

    /**
     * Each account with its own positions. The result follows the rates: loading while a rate
     * still loads, an error when a rate failed.
     */
    fun getAccountPositions(): Flow<InvestorResult<List<AccountPositions>>> =
        flowOf(
            exchangeRateHolder.toExchangeRatesHolder().map { rates ->
                accounts.map { account ->
                    AccountPositions(
                        account,
                        portfolioPositionData.copy(items = portfolioPositionData.items.filter { it.account == account.id }),
                        rates
                    )
                }
            }
        )
}
