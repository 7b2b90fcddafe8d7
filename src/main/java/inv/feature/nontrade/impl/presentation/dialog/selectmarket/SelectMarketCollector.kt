/*
 * Turns each loaded result of agreement positions into the select-market dialog's title and its
 * list of rows. Each emission first stores the positions on the view model, then sets a title
 * string and action, then rebuilds the items. The items are a flat list in which each market
 * header is followed by that market's currency rows. The title depends on the account type, on
 * whether funds can be sent, on whether full markets are visible, on a feature toggle and on the
 * ruble balance. When the result carries no data, the title is still updated but the items keep
 * their previous value.
 */
package inv.feature.nontrade.impl.presentation.dialog.selectmarket

import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.feature.nontrade.impl.presentation.dialog.selectmarket.model.SelectMarketDialogTitleAction
import inv.feature.nontrade.impl.presentation.utils.sortInRightOrder
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.getCurrencyType
import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.FlowCollector
import mappers.toMarketCurrencyViewState
import market.currency.MarketCurrencyViewState
import market.currency.MarketHeader
import decimals.isPositive
import decimals.isZero
import ru.melrano.investor.R
import selectmarket.PositionComparator
import selectmarket.SelectMarketViewModel
import share.app.entity.AccountPositions
import share.app.entity.AgreementPositions

internal class SelectMarketCollector<T : InvestorResult<AgreementPositions?>>(
    private val viewModel: SelectMarketViewModel,
    private val accountType: SelectedAccountType,
    private val currencyType: CurrencyType?,
    private val account: Account?,
    private val otherAccount: Account?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val agreementPositions: AgreementPositions? = value.getData()
        // This must run before the title is chosen, because the currency-detail branch reads the
        // ruble balance back from viewModel.agreementPositions.
        viewModel.agreementPositions = agreementPositions
        // The title is a string and action pair. It is null only when funds can be sent and full
        // markets are visible.
        val result = if (accountType == SelectedAccountType.TOP_UP) {
            R.string.select_market_currency_detail_empty to SelectMarketDialogTitleAction.NONE
        } else if (viewModel.isCanSendingFunds() && !viewModel.hasVisibleFullMarkets()) {
            R.string.no_full_markets_are_visible to SelectMarketDialogTitleAction.OPEN_EDIT_PAGE
        } else if (viewModel.isCanSendingFunds() && viewModel.hasVisibleFullMarkets()) {
            null
        } else if (viewModel.featureToggles.isCurrencyDetailEnabled()) {
            val balance = viewModel.agreementPositions?.getTotalBalance(CurrencyType.RUB)?.value
            // An unknown ruble balance still offers the currency details
            if (balance != null && balance.isZero()) {
                R.string.select_market_currency_detail_empty to SelectMarketDialogTitleAction.NONE
            } else {
                // A currency given by the caller opens that currency's details; without one, the
                // action opens the currency list.
                val detailAction = if (currencyType != null) {
                    R.string.select_market_currency_detail to SelectMarketDialogTitleAction.OPEN_CURRENCY_DETAILS
                } else {
                    R.string.select_market_currency_detail_portfolio to SelectMarketDialogTitleAction.OPEN_CURRENCY_LIST
                }
                detailAction
            }
        } else R.string.select_market_currency_detail_empty to SelectMarketDialogTitleAction.NONE
        viewModel.titleState.value = result
        agreementPositions?.let { agreement ->
            val itemViewState: MutableList<Any> = mutableListOf()
            // Positions of the passed account are dropped by equality, and the rest are ordered by
            // PositionComparator.
            val sortedPositions: List<AccountPositions> = agreement.accountPositions
                .filter { it.account != account }
                .sortedWith(PositionComparator())
            val availablePositions: MutableList<AccountPositions> = mutableListOf()
            // Only a sender that can send funds is filtered by balance: it needs a positive
            // available balance in the given currency, or in RUB when none is given. For example,
            // a sender with a zero RUB balance and no currency given is left out. All other
            // positions are kept.
            sortedPositions.forEach { accountPositions: AccountPositions ->
                if (viewModel.isCanSendingFunds()) {
                    if (accountType == SelectedAccountType.SENDER) {
                        val amount = accountPositions.getAvailableBalance(
                            currencyType ?: CurrencyType.RUB,
                            viewModel.isCanSendingFunds()
                        )
                        if (amount.isPositive()) {
                            availablePositions.add(accountPositions)
                        }
                    } else {
                        availablePositions.add(accountPositions)
                    }
                } else {
                    availablePositions.add(accountPositions)
                }
            }
            availablePositions.forEach { accountPositions ->
                val selectedMarket = accountPositions.account.marketType
                val headerViewState = ArrayList<MarketCurrencyViewState>()
                // Unrecognised currency codes are dropped, and a given currency narrows the list
                // to that single currency.
                val currencies = accountPositions.account.currency
                    .map { it.getCurrencyType() }
                    .filter { it != CurrencyType.UNKNOWN }
                val selectedCurrency: List<CurrencyType> = if (currencyType != null) {
                    currencies.filter { it == currencyType }
                } else {
                    currencies
                }
                val sortedCurrencies = selectedCurrency.sortInRightOrder()
                sortedCurrencies.forEach { currency ->
                    headerViewState.add(
                        toMarketCurrencyViewState(
                            currency,
                            accountPositions,
                            accountType == SelectedAccountType.SENDER,
                            true,
                            viewModel.isCanSendingFunds()
                        )
                    )
                }
                // A market with no currency rows gets no header at all.
                if (headerViewState.isNotEmpty()) {
                    // With no other account the market type is compared against null.
                    val headerIsAvailable = (viewModel.isCanSendingFunds()
                            && selectedMarket == otherAccount?.marketType)
                    // The header counts as available when at least one of its rows is.
                    val headerAvailable = headerViewState.any { it.isAvailable }
                    itemViewState.add(MarketHeader(selectedMarket, headerAvailable, headerIsAvailable))
                    itemViewState.addAll(headerViewState)
                }
            }
            // The whole list is replaced on each emission rather than merged.
            viewModel.items.value = itemViewState
        }

    }
}
