/*
 * Turns transient agreement data, where each account carries its own positions result and
 * exchange-rate holder, into one result for the whole list of full agreements. For each account it
 * merges the positions result with the converted exchange rates into one AccountPositions result.
 * combineResults then folds each agreement's account results into one, which is wrapped as
 * AgreementPositionsFull with the agreement's number. The per-agreement results are folded again
 * by combineResults and returned as a flow.
 */
package inv.feature.user.impl.data

import app.portfolio.positions.AgreementPositionsFull
import app.portfolio.positions.AgreementPositionsTransient
import inv.network.toExchangeRatesHolder
import inv.util.result.InvestorResult
import inv.util.result.combineResults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

internal class FullAgreementsPositionsMapper {

    /**
     * Both map calls keep the input order, so per-agreement and per-account results line up with
     * agreementPositions and its transient accounts.
     */
    suspend operator fun invoke(
        agreementPositions: List<AgreementPositionsTransient>,
    ): Flow<InvestorResult<List<AgreementPositionsFull>>> {
        val fullAgreementResultList = agreementPositions.map {
            val accountPositionsResultList =
                it.transientAccountPositions.map { transientAccountPosition ->
                    val account = transientAccountPosition.account
                    // The conversion runs for every account before the positions state is checked,
                    // even when the positions result is an Error.
                    val exchangeRates =
                        transientAccountPosition.exchangeHolderTransient.toExchangeRatesHolder()

                    // The positions state decides first: an Error in positions is returned as-is
                    // without looking at the rates, so positions Error with rates Success still
                    // gives Error.
                    when (val positionResult = transientAccountPosition.positionDataResult) {
                        is InvestorResult.Success -> {
                            // Both ready gives Success carrying the exchange-rate result's code,
                            // not the positions code. If the rates are still loading, the result
                            // is Loading, with AccountPositions only if some rates data is already
                            // present, so rates Loading(null) gives Loading(null). A rates Error
                            // is passed on.
                            when (exchangeRates) {
                                is InvestorResult.Success -> InvestorResult.Success(
                                    code = exchangeRates.code,
                                    data = AccountPositions(
                                        account = account,
                                        positionData = positionResult.data,
                                        exchangeRates.data,
                                    ),
                                )

                                is InvestorResult.Loading -> InvestorResult.Loading(
                                    exchangeRates.data?.let {
                                        AccountPositions(
                                            account = account,
                                            positionData = positionResult.data,
                                            it,
                                        )
                                    }
                                )

                                is InvestorResult.Error -> exchangeRates
                            }
                        }

                        is InvestorResult.Loading -> {
                            val positionData = positionResult.data
                            // With no partial positions there is nothing to build, so
                            // Loading(null) is returned whatever the rates state, and a rates
                            // Error is not reported in this case.
                            if (positionData == null) {
                                InvestorResult.Loading<AccountPositions>(null)
                            } else {
                                // While positions are loading, the result stays loading
                                // even when the exchange rates are already available.
                                when (exchangeRates) {
                                    is InvestorResult.Success -> InvestorResult.Loading(
                                        AccountPositions(
                                            account = account,
                                            positionData = positionData,
                                            exchangeRates.data,
                                        )
                                    )

                                    is InvestorResult.Loading -> InvestorResult.Loading(
                                        exchangeRates.data?.let {
                                            AccountPositions(
                                                account = account,
                                                positionData = positionData,
                                                it,
                                            )
                                        }
                                    )

                                    is InvestorResult.Error -> exchangeRates
                                }
                            }
                        }

                        is InvestorResult.Error -> positionResult
                    }
                }

            // combineResults turns this agreement's per-account results into one result for its
            // account list, and that result's state selects the branch below.
            combineResults(accountPositionsResultList).let { accountPositionsListResult ->
                val agreement = it.agreement

                // Success takes the combined code. Loading keeps a partial AgreementPositionsFull
                // only when the combined data is non-null. Error is returned unchanged.
                // agreementNumber comes from the agreement itself, not from the accounts.
                when (accountPositionsListResult) {
                    is InvestorResult.Success -> InvestorResult.Success(
                        code = accountPositionsListResult.code,
                        data = AgreementPositionsFull(
                            agreement = agreement,
                            agreementPositions = AgreementPositions(
                                accounts = accountPositionsListResult.data,
                                agreementNumber = agreement.agreementNumber,
                            ),
                        ),
                    )

                    is InvestorResult.Loading -> InvestorResult.Loading(
                        accountPositionsListResult.data?.let {
                            AgreementPositionsFull(
                                agreement = agreement,
                                agreementPositions = AgreementPositions(
                                    accounts = it,
                                    agreementNumber = agreement.agreementNumber,
                                ),
                            )
                        }
                    )

                    is InvestorResult.Error -> accountPositionsListResult
                }
            }
        }

        // flowOf emits this single combined value and then completes, so each collector sees
        // exactly one result per call.
        return flowOf(combineResults(fullAgreementResultList))
    }
}
