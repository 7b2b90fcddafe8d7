/*
 * True only for a success whose positions holder converts to an exchange-rates holder that is
 * itself a success.
 */
package inv.feature.user.impl.data

import app.portfolio2.PortfolioPositionHolder
import inv.network.toExchangeRatesHolder
import inv.util.result.InvestorResult

internal fun isValidExchangeRates(result: InvestorResult<*>) = result is InvestorResult.Success &&
        (result.data as PortfolioPositionHolder).exchangeRateHolder.toExchangeRatesHolder() is InvestorResult.Success
