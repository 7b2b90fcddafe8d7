/*
 * Converts each portfolio result into account position lists. It first resolves the holder's
 * exchange rates, then asks the repository to build positions for the fixed account list. Success
 * is converted. Loading is converted only when it carries data, and a converted Success is turned
 * back into Loading. Error passes through unchanged.
 */
package inv.feature.user.impl.data

import inv.network.toExchangeRatesHolder
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import app.portfolio2.PortfolioPositionHolder
import share.app.entity.AccountPositions

internal class AccountPositionsMapCollector(
    private val downstream: FlowCollector<InvestorResult<List<AccountPositions>>>,
    private val repository: AccountsRepositoryImpl,
    private val accounts: List<AccountPositions>,
) : FlowCollector<InvestorResult<PortfolioPositionHolder>> {
    override suspend fun emit(value: InvestorResult<PortfolioPositionHolder>) {
        downstream.emit(
            when (value) {
                is InvestorResult.Success -> convert(value.data)
                is InvestorResult.Loading -> {
                    val rawData = value.data
                    if (rawData == null) {
                        InvestorResult.Loading(null)
                    } else {
                        // While loading, a successful conversion is still reported as loading.
                        val converted = convert(rawData)
                        // A Loading or Error conversion is forwarded as is, so an Error from the
                        // rates replaces the upstream Loading state.
                        if (converted is InvestorResult.Success) {
                            InvestorResult.Loading(converted.data)
                        } else {
                            converted
                        }
                    }
                }

                is InvestorResult.Error -> value
            }
        )
    }

    /**
     * The result state follows the rate conversion, not the holder. For example, a holder with
     * rates still Loading and no data yields Loading(null), and a rate Error is emitted even
     * though position data exists.
     */
    private fun convert(source: PortfolioPositionHolder): InvestorResult<List<AccountPositions>> {
        return when (val ratesResult = source.exchangeRates.toExchangeRatesHolder()) {
            is InvestorResult.Success -> InvestorResult.Success(
                code = ratesResult.code,
                data = repository.buildAccountPositions(accounts, source.positionData, ratesResult.data),
            )

            is InvestorResult.Loading -> InvestorResult.Loading(
                data = ratesResult.data?.let {
                    // Loading rates that carry data still produce positions built from those
                    // partial rates.
                    repository.buildAccountPositions(accounts, source.positionData, it)
                },
            )

            is InvestorResult.Error -> ratesResult
        }
    }
}
