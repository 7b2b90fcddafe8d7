/*
 * Receives each shared portfolio positions result and emits downstream the full agreement list,
 * with every account's positions narrowed to that account by the repository's mapPositionData. The
 * agreements and accounts come from the list given at construction. Only positions and exchange
 * rates change on each emission. Success and loading keep their state with mapped data, and an
 * error is copied to every account.
 */
package inv.feature.user.impl.data

import app.portfolio.positions.AccountPositionsTransient
import app.portfolio.positions.AgreementPositionsTransient
import app.portfolio2.PortfolioPositionHolder
import inv.network.ExchangeRateGetterTransient
import inv.network.entity.portfolio.PortfolioPositionData
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

class TransientPositionsCollector(
    private val downstream: FlowCollector<List<AgreementPositionsTransient>>,
    private val repository: AccountsRepositoryImpl,
    private val agreements: List<AgreementPositionsTransient>
) : FlowCollector<InvestorResult<PortfolioPositionHolder>> {
    /**
     * Each upstream value produces exactly one downstream list, with one entry per agreement in
     * the same order.
     */
    override suspend fun emit(value: InvestorResult<PortfolioPositionHolder>) {
        downstream.emit(
            agreements.map { agreement ->
                AgreementPositionsTransient(
                    agreement.agreement,
                    agreement.transientAccountPositions.map { account ->
                        // Narrows the shared portfolio positions down to this account.
                        val positions: InvestorResult<PortfolioPositionData> = when (value) {
                            is InvestorResult.Success -> InvestorResult.Success(
                                value.codeState,
                                repository.mapPositionData(
                                    account.account,
                                    value.data.portfolioPositionData
                                )
                            )

                            is InvestorResult.Loading -> InvestorResult.Loading(
                                value.data?.let { holder ->
                                    repository.mapPositionData(
                                        account.account,
                                        holder.portfolioPositionData
                                    )
                                }
                            )

                            is InvestorResult.Error -> value
                        }
                        // Exchange rates come from the received holder when there is one; when the
                        // result carries no holder, such as a loading result with null data, the
                        // loading exchange-rate holder is used instead.
                        AccountPositionsTransient(
                            account.account,
                            positions,
                            value.data?.exchangeRateHolder
                                ?: ExchangeRateGetterTransient.LOADING.exchangeRateHolder
                        )
                    }
                )
            }
        )
    }
}
