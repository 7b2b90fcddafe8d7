/*
 * Turns each agreement's positions into an ActiveAccountViewState for the account list. It builds
 * on BaseAccountsDelegate with a null-started second flow and a read-only null flow, and every
 * account passes the filter. The inherited consolidated flag decides the state. Outside that mode
 * the balance is summed in roubles and positions are shown. Inside it the chosen currency is used,
 * a matching loading error adds a warning, and SCP agreements turn off selection. Other agreements
 * get an arrow icon and lose selection and the icon when no positions match the currency.
 */
package briritia.account.delegate

import android.content.res.Resources

import accountpositions.groupByAgreement
import accountstate.ActiveAccountViewState

import app.portfolio.positions.AgreementPositionsFull

import decimal.DecimalUtils

import inv.feature.briritia.impl.presentation.delegate.account.positions
import inv.feature.briritia.impl.presentation.delegate.account.BaseAccountsDelegate
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melrano.investor.R

import share.app.entity.AccountPositions
import inv.feature.briritia.api.presentation.model.SelectedAccountType

class AccountItemsDelegate(
    selectedAccountType: MutableStateFlow<List<AgreementPositionsFull>>,
    scope: CoroutineScope,
    resources: Resources
) :
    BaseAccountsDelegate(
        selectedAccountType,
        MutableStateFlow(null),
        MutableStateFlow(null).asStateFlow(),
        scope,
        resources
    ) {

    override fun matchesFilter(
        account: Account?,
        currencyType: CurrencyType?,
        agreementPositions: AgreementPositionsFull
    ) = true

    /**
     * The defaults fit the non-consolidated case, and only consolidated mode changes them. Every
     * branch sets showLoadingPositions before it is read.
     */
    override fun createAccountViewState(
        account: Account,
        currencyType: CurrencyType?,
        agreementPositions: AgreementPositionsFull
    ): ActiveAccountViewState {
        val positions = agreementPositions.positions
        // Outside of the consolidated mode the balance is always shown in roubles
        var sum = CurrencyType.RUB
        var warnText: Int? = null
        var isWarnColorCritical = false
        var selectAccountIcon: Int? = null
        var showSummedBalance = true
        var isSelectAccountEnabled = true
        var isBalanceVisible = true
        var showLoadingPositions: Boolean

        if (consolidated) {
            sum = currencyType ?: CurrencyType.RUB
            val loadingError = accountViewStateLiveEvent.value
            // A warning is taken only when the last loading error names this account's agreement
            // number. A null event leaves warnText null.
            if (loadingError?.agreementNumber == account.agreementNumber) {
                warnText = loadingError.warnText
                isWarnColorCritical = loadingError.isCritical
            }
            val isScp = agreementPositions.agreement.isScp
            when {
                isScp -> {
                    // For SCP, the total is marked inactive only when the account is ISS and the
                    // currency is not roubles. For example, ISS with USD sets isTotalTextActive
                    // false.
                    if (account.isIss && sum != CurrencyType.RUB) {
                        showSummedBalance = false
                    }
                    isSelectAccountEnabled = false
                    showLoadingPositions = false
                }
                else -> {
                    selectAccountIcon = R.drawable.ic_16_arrow_right
                    val noAvailableCurrencyWarn =
                        filterByCurrency(
                            currencyType,
                            positions.accountPositions
                        ).isEmpty()
                    // When the currency filter leaves no positions, selection is turned off, the
                    // select icon is hidden and a warning string is shown.
                    if (noAvailableCurrencyWarn) {
                        warnText = R.string.no_available_currency_markets_warn
                        isSelectAccountEnabled = false
                        isBalanceVisible = false
                    }
                    showLoadingPositions = true
                }
            }

        } else {
            showLoadingPositions = true
        }

        // The total is the positions' balance in the currency picked above, normalized by
        // DecimalUtils and labelled with that enum's name, such as RUB.
        val balance =
            Money(
                DecimalUtils.normalize(positions.getTotalBalance(sum).value),
                sum.name
            )

        // The market amount gets the raw currencyType, which may be null, not the rouble fallback
        // used for the total.
        val marketSum = getAccountMoney(
            positions,
            account,
            currencyType
        )
        val marketTypeText = account.marketType
        val agreementNumberText = account.agreementNumber
        val agreementNameText = account.agreementName

        // The last two positional arguments supply false and the primary text colour attribute.
        return ActiveAccountViewState(
            name = agreementNameText,
            number = agreementNumberText,
            type = marketTypeText,
            total = balance,
            amount = marketSum,
            isAccountsVisible = showLoadingPositions,
            isAccountsClickable = isSelectAccountEnabled,
            warnText = warnText,
            isWarnTextCritical = isWarnColorCritical,
            isTotalTextActive = showSummedBalance,
            selectAccountIcon = selectAccountIcon,
            isSelectAccountIconVisible = isBalanceVisible,
            false,
            R.attr.ds_textColorPrimary
        )
    }

    override fun filterPositions(
        positions: List<AccountPositions>,
        currencyType: CurrencyType?,
        onlyConsolidatedMode: Boolean
    ): List<AccountPositions> {
        // Only when both flags are set is the list cut to the first agreement group, and the
        // currency filter is then skipped; an empty list stays empty.
        if (onlyConsolidatedMode && consolidated) {
            return positions.groupByAgreement().take(1)
        }
        return filterByCurrency(currencyType, positions)
    }
}
