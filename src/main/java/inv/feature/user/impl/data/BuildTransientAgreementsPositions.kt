/*
 * Turns the outcome of loadAccounts into a skeleton of agreements and their accounts, where every
 * account gets an empty loading positions result and the loading exchange-rate holder. The state
 * of the account load is kept: success stays success, loading stays loading, and an error is
 * returned unchanged.
 */
package inv.feature.user.impl.data

import app.portfolio.positions.AccountPositionsTransient
import app.portfolio.positions.AgreementPositionsTransient
import inv.network.ExchangeRateGetterTransient
import inv.util.result.InvestorResult

// Every account starts with loading positions and loading exchange rates.
internal suspend fun AccountsRepositoryImpl.buildTransientAgreementsPositions(
    forceRefresh: Boolean
): InvestorResult<List<AgreementPositionsTransient>> {
    // forceRefresh goes straight to loadAccounts, and this function adds no caching of its own.
    return when (val result = loadAccounts(forceRefresh)) {
        is InvestorResult.Success -> {
            // The code state of the account load is copied, so the skeleton reports the same
            // status as the accounts it was built from.
            InvestorResult.Success(
                result.codeState,
                result.data.map { agreement ->
                    AgreementPositionsTransient(
                        agreement.agreement,
                        agreement.accounts.map { account ->
                            AccountPositionsTransient(
                                account,
                                InvestorResult.Loading(null),
                                ExchangeRateGetterTransient.LOADING.exchangeRateHolder
                            )
                        }
                    )
                }
            )
        }

        is InvestorResult.Loading -> {
            // A loading result may carry earlier data or null; null stays null, so the caller gets
            // a loading state with no agreements rather than an empty list.
            InvestorResult.Loading(
                result.data?.map { agreement ->
                    AgreementPositionsTransient(
                        agreement.agreement,
                        agreement.accounts.map { account ->
                            AccountPositionsTransient(
                                account,
                                InvestorResult.Loading(null),
                                ExchangeRateGetterTransient.LOADING.exchangeRateHolder
                            )
                        }
                    )
                }
            )
        }

        is InvestorResult.Error -> result
    }
}
