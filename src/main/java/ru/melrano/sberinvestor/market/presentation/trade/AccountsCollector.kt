/*
 * Collects account results, maps the portfolio data into accounts, keeps only those that can trade
 * on the instrument's market, and picks the selected account, the agreements and the market
 * account on the shared BuyViewModel. Failure flags tell a failed first load apart from a failed
 * reload, and each error is sent to analytics. The error state is refreshed before the result is
 * posted to accountsLiveData, and the loading state after it, so observers of the posted value see
 * flags that already match it.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import app.portfolio.slices.GlobalAssets
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.marketType
import inv.util.instruments.MarketType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import portfolio.mapper.AccountMapper
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode

class AccountsCollector(private val viewModel: BuyViewModel) :
    FlowCollector<InvestorResult<GlobalAssets>> {

    override suspend fun emit(value: InvestorResult<GlobalAssets>) {
        // Any result that carries data clears both failure flags, so a later emission with data
        // removes an earlier error.
        value.getData()?.let {
            viewModel.accountsFirstLoadFailed = false
            viewModel.accountsReloadFailed = false

            val accounts = AccountMapper.map(it)
            viewModel.accounts = accounts
            // allAccounts keeps the unfiltered mapped list; accounts is narrowed just below.
            viewModel.allAccounts = accounts
            if (accounts.isNotEmpty()) {
                // Only accounts that can trade on the instrument's market are offered.
                viewModel.accounts = viewModel.accounts.filter { item ->
                    item.marketAccounts[viewModel.instrument?.marketType ?: MarketType.UNKNOWN] != null
                }

                val offering = viewModel.bondOffering
                // Offering-based selection runs once per view model. Every later emission keeps
                // the current account while it is still offered, else selects the first account.
                viewModel.selectedAccount = if (offering != null && !viewModel.offeringAccountSelected) {
                    viewModel.offeringAccountSelected = true
                    // Choice order: the account whose agreement number matches the offering
                    // target, then the account whose agreement id equals the saved "accountId"
                    // preference, then index 0.
                    val offeringIndex = viewModel.accounts.indexOfFirst { it.agreementNumber == offering.targetAgreementNumber }
                    val savedIndex = viewModel.accounts.indexOfFirst {
                        it.agreement.id == viewModel.userSettings.accountStore.prefs.getString(
                            "accountId",
                            null
                        )
                    }
                    viewModel.selectAccount(
                        when {
                            offeringIndex != -1 -> offeringIndex
                            savedIndex != -1 -> savedIndex
                            else -> 0
                        }
                    )
                    // The selection is read back through selectedAccountIndex, and getOrNull
                    // yields null when the filtered list is empty.
                    viewModel.accounts.getOrNull(viewModel.selectedAccountIndex())
                } else (viewModel.accounts.find { acc -> acc.agreementNumber == viewModel.selectedAccount?.agreementNumber }
                    ?: viewModel.accounts.firstOrNull())

                val agreements = it.agreements
                // Agreements are replaced only when the new data has some, and an agreement is
                // kept only if an offered account has the same agreement number, so agreements of
                // filtered-out accounts are dropped.
                if (!agreements.isNullOrEmpty()) {
                    viewModel.agreements.clear()
                    for (item in agreements) {
                        viewModel.accounts.find { agr -> agr.agreementNumber == item.agreementNumber }?.let {
                            viewModel.agreements.add(item)
                        }
                    }
                }

                // The market account is chosen only while it is unset, so later emissions leave it
                // unchanged even when the selected account changes.
                if (viewModel.selectedMarketAccount == null) {
                    val marketAccount = viewModel.selectedAccount?.forMarket(
                        MarketType.fromCode(viewModel.instrument?.marketCode ?: "")
                    )
                    viewModel.selectedMarketAccount = marketAccount
                    viewModel.selectedMarketAccountLiveData.setValue(marketAccount)
                }
            }
        }
        if (value is InvestorResult.Error) {
            // Null means no load has finished yet, so the first error marks the first load as
            // failed and any error after that marks a reload failure.
            if (viewModel.accountsFirstLoadFailed == null)
                viewModel.accountsFirstLoadFailed = true
            else {
                viewModel.accountsReloadFailed = true
            }

            viewModel.analytics.onErrorShow(
                viewModel.transactionType == TransactionType.BUY,
                viewModel.analyticsInstrumentName(),
                viewModel.analyticsOrderName(),
                ErrorCode.AGREEMENT
            )
        }

        viewModel.updateErrorState()

        viewModel.accountsLiveData.postValue(
            when (value) {
                is InvestorResult.Success -> {
                    // The published list is the filtered viewModel.accounts.
                    InvestorResult.Success(
                        value.code,
                        Pair(
                            viewModel.accounts,
                            viewModel.selectedMarketAccount
                        )
                    )
                }
                is InvestorResult.Loading -> {
                    // Unlike Success, Loading publishes the unfiltered mapped accounts, or null
                    // data when it carries none.
                    InvestorResult.Loading(
                        value.getData()?.let {
                            Pair(
                                AccountMapper.map(it),
                                viewModel.selectedMarketAccount
                            )
                        }
                    )
                }
                is InvestorResult.Error -> {
                    value
                }
            }
        )

        viewModel.updateLoadingState()
    }
}
