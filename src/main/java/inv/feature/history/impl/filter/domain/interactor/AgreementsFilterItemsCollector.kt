/*
 * Turns each pending filter value into the list of agreement numbers the user may pick. Accounts
 * are loaded afresh on every emission and narrowed by the preselected agreement and the market
 * types.
 */
package inv.feature.history.impl.filter.domain.interactor

import app.history5.HistoryFilter
import inv.network.entity.account.Account
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector

@Suppress("DataFlowIssue")
internal class AgreementsFilterItemsCollector(
    private val collector: FlowCollector<InvestorResult<List<String>>>,
    private val interactor: AgreementsFilterInteractor,
) : FlowCollector<HistoryFilter?> {

    override suspend fun emit(value: HistoryFilter?) {
        // An empty market-type set is treated like null and imposes no restriction. For example,
        // accounts ("1",X), ("1",Y) and ("2",X) with types {X} and no preselection give ["1","2"].
        val marketTypes = value?.marketTypes?.takeIf { it.isNotEmpty() }
        val preselectedAgreement = value?.preselectedAgreement
        // Keeps accounts matching the preselected agreement and market types, as distinct agreement numbers
        val filter: (List<Account>) -> List<String> = { accounts ->
            accounts.filter { account ->
                (preselectedAgreement == null || preselectedAgreement == account.agreementNumber) &&
                        (marketTypes == null || marketTypes.contains(account.marketType))
            }.map { it.agreementNumber }.distinct()
        }
        // Loading keeps its partial data, filtered the same way, while Error passes through
        // unchanged.
        collector.emit(
            when (val result = interactor.accountRepository.loadAccounts(false)) {
                is InvestorResult.Success -> InvestorResult.Success(result.code, filter(result.data))
                is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let(filter))
                is InvestorResult.Error -> result
            }
        )
    }
}
