/*
 * Tracks which agreement, and which account within it, is selected for a transfer, and rebuilds
 * the rows shown for each agreement. updateSelection, selectIndex and selectMarketByName each
 * build an AgreementData and pass it to applySelection. applySelection stores the AgreementData in
 * the selection flow and then always calls publishItems to refresh the items flow.
 * lastMarketByAccount remembers the market type last chosen per agreement, and findDefaultMarket
 * reads it back whenever an agreement is entered without an explicit account.
 */
package app.transfer.selection

import agreement.AgreementData
import accountstate.ActiveAccountViewState
import accountstate.InactiveAccountViewState
import accountstate.ListItem
import inv.util.format.Money
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.investor.R
import share.app.view.InactiveDescriptionType
import app.text.identity.DensityUtils
import java.util.Currency

open class TransferSelectionPresenter : AgreementDelegateOps {
    /**
     * This map is keyed by agreement number, not by account, and only applySelection writes to it.
     */
    protected val lastMarketByAccount = mutableMapOf<String, Enum<*>>()
    private val selectionState = MutableStateFlow<AgreementData?>(null)
    val selection: StateFlow<AgreementData?> = selectionState
    private val itemsState = MutableStateFlow<List<ListItem>>(emptyList())
    val items: StateFlow<List<ListItem>> = itemsState

    override fun updateSelection(
        agreements: List<briritia.BririTiaAgreement>?,
        currency: Currency,
        defaultAgreementNumber: String?,
        preselected: AgreementData?
    ) {
        // Without agreements or a preselected entry, the current selection and items are left as
        // they are.
        if (agreements.isNullOrEmpty() || preselected == null) return
        val currentSelectedAgreementNumber = selectionState.value?.agreement?.agreementNumber
        // An agreement that is still present, matched by number, keeps the selection across list
        // refreshes.
        var newSelectedAgreement = agreements.firstOrNull { it.agreementNumber == currentSelectedAgreementNumber }
        if (newSelectedAgreement == null) {
            if (preselected.agreement.isIis || preselected.agreement.accounts.size > 1) {
                newSelectedAgreement = preselected.agreement
            } else {
                // Otherwise a neighbour of the preselected position is chosen, trying the one
                // before it first. With position 0 in a list of three, index -1 gives null, so
                // index 1 is chosen.
                val preselectedIndex = preselected.position
                newSelectedAgreement = agreements.getOrNull(preselectedIndex - 1)
                    ?: agreements.getOrNull(preselectedIndex + 1)
                    ?: agreements.first()
            }
        }
        val accountsWithCurrency = newSelectedAgreement.getAccountsByCurrency(currency)
        // Inside the preselected agreement, a different account is preferred. With currency
        // accounts [A, B] and B preselected, index 2 is missing, so A at index 0 wins. If the
        // preselected account is absent, indexOf gives -1 and the first account is taken.
        val newSelectedAccount = if (newSelectedAgreement == preselected.agreement && accountsWithCurrency.size > 1) {
            val preselectedAccount = preselected.account
            val preselectedAccountIndex = accountsWithCurrency.indexOf(preselectedAccount)
            accountsWithCurrency.getOrNull(preselectedAccountIndex + 1)
                ?: accountsWithCurrency.getOrNull(preselectedAccountIndex - 1)
                ?: preselectedAccount
        } else {
            findDefaultMarket(currency, newSelectedAgreement)
        }

        // The warning is passed as null, so rows rebuilt from here show no warning text.
        applySelection(
            AgreementData(
                agreements.indexOf(newSelectedAgreement),
                newSelectedAgreement,
                newSelectedAccount
            ),
            agreements,
            currency,
            preselected,
            null
        )
    }

    // Prefers the account on the market last chosen for this agreement, then the first account.
    open fun findDefaultMarket(currency: Currency, agreement: briritia.BririTiaAgreement): briritia.BririTiaAccount {
        val accountsWithCurrency = agreement.getAccountsByCurrency(currency)
        // The last fallback ignores the currency, and first() throws if the agreement has no
        // accounts at all.
        return accountsWithCurrency.firstOrNull { it.marketType == lastMarketByAccount[agreement.agreementNumber] && currency in it.currencies }
            ?: accountsWithCurrency.firstOrNull()
            ?: agreement.accounts.first()
    }

    fun applySelection(
        newSelection: AgreementData,
        agreements: List<briritia.BririTiaAgreement>?,
        currency: Currency,
        preselected: AgreementData?,
        warningMessage: warning.model.WarningMessage?
    ) {
        // The remembered market is rewritten only when the new selection differs from the current
        // one by equals; the items are still republished either way.
        if (selectionState.value != newSelection) {
            selectionState.value = newSelection
            lastMarketByAccount[newSelection.agreement.agreementNumber] = newSelection.account.marketType
        }
        // publish items
        publishItems(agreements, currency, preselected, warningMessage)
    }

    fun selectIndex(
        index: Int,
        agreements: List<briritia.BririTiaAgreement>?,
        currency: Currency,
        preselected: AgreementData?,
        warningMessage: warning.model.WarningMessage?
    ) {
        if (agreements.isNullOrEmpty()) return
        // index must lie within agreements, otherwise this throws.
        val newSelectedAgreement = agreements[index]
        var currentSelection = selectionState.value
        // Reselecting the same row returns early, so the account chosen inside it is not reset to
        // the default market.
        if (currentSelection?.position == index && currentSelection.agreement?.agreementNumber == newSelectedAgreement.agreementNumber) return
        val newSelectedAccount = findDefaultMarket(currency, newSelectedAgreement)
        applySelection(
            AgreementData(index, newSelectedAgreement, newSelectedAccount),
            agreements,
            currency,
            preselected,
            warningMessage
        )
    }

    open fun selectMarketByName(
        marketName: String?,
        agreements: List<briritia.BririTiaAgreement>?,
        currency: Currency,
        preselected: AgreementData?,
        warningMessage: warning.model.WarningMessage?
    ) {
        val currentSelection = selectionState.value ?: return
        val currentSelectedAgreement = currentSelection.agreement
        // marketName is compared with the enum constant's name. A null or unknown name matches
        // nothing and falls back to findDefaultMarket. Position and agreement are kept, and only
        // the account changes.
        val newSelectedAccount = currentSelectedAgreement.getAccountsByCurrency(currency).firstOrNull { it.marketType.name == marketName }
            ?: findDefaultMarket(currency, currentSelectedAgreement)
        applySelection(
            AgreementData(
                currentSelection.position,
                currentSelectedAgreement,
                newSelectedAccount
            ),
            agreements,
            currency,
            preselected,
            warningMessage
        )
    }

    open fun publishItems(
        agreements: List<briritia.BririTiaAgreement>?,
        currency: Currency,
        preselected: AgreementData?,
        warningMessage: warning.model.WarningMessage?
    ) {
        // Unlike updateSelection, which leaves its state untouched on this input, this clears the
        // rows.
        if (agreements.isNullOrEmpty() || preselected == null) {
            itemsState.value = emptyList()
            return
        }

        itemsState.value = agreements.map { agreement ->
            val isBrokerAccount = agreement.isScp
            val isIis = agreement.isIis
            // A warning applies only to the agreement whose number equals its agreementName, and
            // it blocks that row only when marked critical.
            val hasError = warningMessage?.agreementName == agreement.agreementNumber
            val errorMessageId = if (hasError) warningMessage?.res else null
            val isBlocked = hasError && warningMessage?.isCritical == true
            // isTotalTextActive is false only for an agreement that is both isScp and isIis when
            // the currency is not RUB.
            val hasLimits = !(isBrokerAccount && isIis && currency.currencyCode != "RUB")
            val currentSelection = selectionState.value
            // The selected agreement shows its chosen account. Every other agreement shows the
            // account that findDefaultMarket picks from its remembered market.
            val currentSelectedAccount = if (agreement.agreementNumber == currentSelection?.agreement?.agreementNumber) {
                currentSelection!!.account
            } else {
                findDefaultMarket(currency, agreement)
            }
            val hasCurrency = currentSelectedAccount.currencies.contains(currency)
            // Rows for isScp agreements are never enabled, whatever the currency.
            val enabled = hasCurrency && !isBrokerAccount

            val activeItem = ActiveAccountViewState(
                name = agreement.agreementName,
                number = agreement.agreementNumber,
                type = currentSelectedAccount.marketType,
                total = Money(agreement.getTotalBalance(currency), currency.currencyCode),
                amount = Money(currentSelectedAccount.calculateBalance(currency).value, currency.currencyCode),
                isSelectAccountIconTintDisabled = !isBrokerAccount,
                isAccountsVisible = enabled,
                warnText = errorMessageId,
                isWarnTextCritical = isBlocked,
                isTotalTextActive = hasLimits,
                selectAccountIcon = R.drawable.ic_16_arrow_right,
                isSelectAccountIconVisible = enabled,
                selectAccountIconTintColor = R.attr.ds_textColorPrimary
            )

            // Branches are tried in order and the first match wins. The preselected IIS agreement
            // becomes inactive with no description if it is isScp, or with the one-market
            // description if it has a single account. Any other IIS agreement becomes inactive
            // when the currency is not RUB, and every remaining agreement keeps its active row.
            when {
                isIis && agreement == preselected.agreement && isBrokerAccount -> InactiveAccountViewState(activeItem, null, 8)
                isIis && agreement == preselected.agreement && preselected.agreement.accounts.size == 1 && preselected.agreement.isScp.not() ->
                    InactiveAccountViewState(activeItem, InactiveDescriptionType.TRANSFER_FROM_IIS_ONLY_ONE_MARKET, 8)
                isIis && agreement != preselected.agreement && currency.currencyCode != "RUB" ->
                    InactiveAccountViewState(activeItem, InactiveDescriptionType.TRANSFER_IIS_TO_FOREIGN_CURRENCY, 8)
                else -> activeItem
            }
        }
    }
}
