/*
 * Requests agreement positions for an optional currency name and collects every emission into a
 * SelectMarketCollector. The call suspends until the flow completes.
 */
package inv.feature.nontrade.impl.presentation.dialog.selectmarket

import inv.feature.nontrade.api.presentation.model.SelectedAccountType
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import selectmarket.SelectMarketViewModel

internal suspend fun loadSelectMarket(
    accountType: SelectedAccountType,
    viewModel: SelectMarketViewModel,
    currencyName: String?,
    currencyType: CurrencyType?,
    account: Account?,
    otherAccount: Account?
) = viewModel.interactor.getAgreementPositions(
    currency = currencyName,
    isCanSendingFunds = if (accountType == SelectedAccountType.TOP_UP) false else viewModel.isCanSendingFunds()
).collect(SelectMarketCollector(viewModel, accountType, currencyType, account, otherAccount))
