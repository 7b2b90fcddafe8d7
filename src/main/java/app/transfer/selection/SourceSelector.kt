/*
 * Picks the source agreement and account for a transfer and publishes one list row per agreement.
 * Each selection path (updateSelection, selectAgreement, selectMarket) builds an AgreementData and
 * passes it to applySelection, which stores it in selectionState, records its market type in
 * selectedByInstrument, and then calls publishItems. findDefaultMarket reads selectedByInstrument,
 * so the market last chosen for an agreement is reused when that agreement is picked again, as
 * long as that account is still funded. publishItems reads the current selection, which is why
 * applySelection stores it before publishing.
 */
package app.transfer.selection

import accountstate.ActiveAccountViewState
import accountstate.InactiveAccountViewState
import accountstate.ListItem
import agreement.AgreementData
import decimals.isPositive
import warning.model.WarningMessage
import inv.util.format.Money
import kotlinx.coroutines.flow.MutableStateFlow
import briritia.BririTiaAccount
import briritia.BririTiaAgreement
import ru.melrano.investor.R
import share.app.view.InactiveDescriptionType
import java.util.Currency

/**
 * Handles source agreement and account selection for transfers.
 *
 * ## Logic
 * - Updates the selection when a new agreement is chosen.
 * - Picks the appropriate account (by market or default).
 * - Remembers the last selected market per agreement.
 */
open class SourceSelector : AgreementDelegateOps {

    /**
     * Maps an agreement number to the market type last applied for it; entries are only added or
     * overwritten, never removed.
     */
    val selectedByInstrument = mutableMapOf<String, Enum<*>?>()
    /**
     * Current source choice; null until the first selection call that finds agreements.
     */
    val selectionState = MutableStateFlow<AgreementData?>(null)
    val selection: MutableStateFlow<AgreementData?>
        get() = selectionState

    /**
     * Rows written by publishItems, set to empty when there are no agreements.
     */
    val itemsState = MutableStateFlow<List<ListItem>>(emptyList())
    val items: MutableStateFlow<List<ListItem>> get() = itemsState

    override fun updateSelection(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        selectedAgreement: String?,
        toAgreement: AgreementData?,
    ) {
        val agreements = agreements ?: return
        if (agreements.isEmpty()) return
        // Funding beats the requested number: the requested agreement wins only if its total
        // balance in currency is positive, otherwise the first funded one, then the requested one
        // even if unfunded, then the first. E.g. A (0) and B (100) with "A" requested picks B at
        // index 1.
        val fromAgreement = agreements
            .firstOrNull { it.agreementNumber == selectedAgreement && it.getTotalBalance(currency).isPositive() }
            ?: agreements.firstOrNull { it.getTotalBalance(currency).isPositive() }
            ?: agreements.firstOrNull { it.agreementNumber == selectedAgreement }
            ?: agreements.first()
        val account = findDefaultMarket(currency, fromAgreement)
        val position = agreements.indexOf(fromAgreement)

        applySelection(
            AgreementData(position, fromAgreement, account),
            agreements,
            currency,
            toAgreement,
            warning = null
        )
    }

    fun applySelection(
        agreement: AgreementData,
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        // Relies on AgreementData equality, so reapplying the same choice skips the store and the
        // market memory but still republishes the rows, which lets a new warning or destination
        // show up.
        val isChanged = selectionState.value != agreement
        if (isChanged) {
            selectionState.value = agreement
            // Requires a non-null agreement; its number is the map key.
            selectedByInstrument[agreement.agreement!!.agreementNumber] = agreement.account.marketType
        }
        publishItems(agreements, currency, toAgreement, warning)
    }

    fun findDefaultMarket(currency: Currency, agreement: BririTiaAgreement): BririTiaAccount {
        // Tries in order: a funded account in the remembered market, the first funded account, the
        // first account in currency, then the first account of any currency; an agreement with no
        // accounts at all makes first() throw.
        val accounts = agreement.getNonZeroAccounts(currency)
        return accounts.firstOrNull {
            it.marketType == selectedByInstrument[agreement.agreementNumber] &&
                    it.calculateBalance(currency).value.isPositive()
        }
            ?: accounts.firstOrNull()
            ?: agreement.getAccountsByCurrency(currency).firstOrNull()
            ?: agreement.accounts.first()
    }

    protected open fun publishItems(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?,
    ) {
        val agreements = agreements
        if (agreements.isNullOrEmpty()) {
            itemsState.value = emptyList()
            return
        }
        itemsState.value = agreements.map { agreement ->
            val agreementName = agreement.agreementName
            val agreementNumber = agreement.agreementNumber
            val balanceMoney = Money(agreement.getTotalBalance(currency), currency.currencyCode)
            // True for the currently selected agreement, whose row shows the selected account
            // instead of the default.
            val isDestination = agreementNumber == selection.value?.agreement?.agreementNumber
            val selectedAccount = if (isDestination)
                selection.value!!.account
            else findDefaultMarket(currency, agreement)
            val marketType = selectedAccount.marketType
            val marketBalance = Money(selectedAccount.calculateBalance(currency).value, currency.currencyCode)
            // Hidden for SCP agreements and while the selected agreement has no funded accounts
            val shouldShowMarket = !agreement.isScp &&
                    selection.value?.agreement?.getNonZeroAccounts(currency)?.isNotEmpty() != false
            val isWarn = warning?.agreementName == agreementNumber
            // The IIS block text outranks the passed warning: a non-SCP IIS agreement that is not
            // the destination always gets it, even when the warning names that agreement.
            val warnText = when {
                !agreement.isScp && agreement.isIis && toAgreement?.agreement?.agreementNumber != agreementNumber -> {
                    R.string.block_transfer_from_iis_warn
                }

                isWarn -> warning!!.res
                else -> null
            }
            // Red only when the passed warning targets this row and is critical; the IIS block
            // text alone is never red.
            val isWarnRed = isWarn && warning!!.isCritical
            // Non-SCP rows are always clickable; SCP rows are clickable if IIS or funded, so a
            // non-IIS SCP agreement with zero total balance is not.
            val isSelectable =
                if (agreement.isScp) agreement.isIis || !agreement.isIis && balanceMoney.value.isPositive()
                else !agreement.isScp
            val activeAccountViewState = ActiveAccountViewState(
                name = agreementName,
                number = agreementNumber,
                type = marketType,
                total = balanceMoney,
                amount = marketBalance,
                isSelectAccountIconTintDisabled = !agreement.isScp,
                isAccountsVisible = shouldShowMarket,
                warnText = warnText,
                isWarnTextCritical = isWarnRed,
                isAccountsClickable = isSelectable,
                selectAccountIcon = R.drawable.ic_16_arrow_right,
                isSelectAccountIconVisible = shouldShowMarket,
                selectAccountIconTintColor = R.attr.ds_textColorPrimary,
            )
            // Only IIS SCP agreements become inactive: with a non-IIS destination they carry
            // TRANSFER_IIS_WITH_SCP, with an IIS destination no description; with no destination
            // both checks fail and the row stays active.
            if (agreement.isIis) {
                if (agreement.isScp && toAgreement?.agreement?.isIis == false) {
                    InactiveAccountViewState(
                        activeAccountViewState,
                        InactiveDescriptionType.TRANSFER_IIS_WITH_SCP,
                        8,
                    )
                } else if (agreement.isScp && toAgreement?.agreement?.isIis == true) {
                    InactiveAccountViewState(
                        activeAccountViewState,
                        null,
                        8,
                    )
                } else activeAccountViewState
            } else activeAccountViewState
        }
    }

    fun selectAgreement(
        index: Int,
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        val agreements = agreements ?: return
        if (agreements.isEmpty()) return

        // index must lie within agreements, or the lookup throws.
        val newAgreement = agreements[index]
        val current = selectionState.value
        // Picking the agreement already selected at the same position does nothing, not even a
        // republish, so the chosen market is kept.
        if (current != null &&
            current.position == index &&
            current.agreement?.agreementNumber == newAgreement.agreementNumber
        ) return

        // A newly picked agreement gets its default market, which reuses the remembered one while
        // it is still funded.
        val marketType = findDefaultMarket(currency, newAgreement)
        applySelection(
            AgreementData(index, newAgreement, marketType),
            agreements,
            currency,
            toAgreement,
            warning
        )
    }

    fun selectMarket(
        toMarket: String,
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        val selection = selectionState.value ?: return
        val agreement = selection.agreement!!
        // Only funded accounts are matched by market name; an unfunded or unknown market falls
        // back to the default, and the position is kept.
        val targetMarket = agreement.getNonZeroAccounts(currency)
            .firstOrNull { it.marketType.name == toMarket }
            ?: findDefaultMarket(currency, agreement)
        applySelection(
            AgreementData(selection.position, agreement, targetMarket),
            agreements,
            currency,
            toAgreement,
            warning
        )
    }

    /** Republishes the rows for [source] in [currencyFrom]; [selected] is the other side's agreement. */
    fun rebuildItems(
        source: List<BririTiaAgreement>?,
        currencyFrom: Currency,
        selected: AgreementData? = null,
        warningMessage: WarningMessage? = null,
    ) = publishItems(source, currencyFrom, selected, warningMessage)

    /** The first selection: the agreement numbered [initialName] if it is funded (see updateSelection). */
    fun select(
        agreements: List<BririTiaAgreement>?,
        currencyFrom: Currency,
        initialName: String?,
        selected: AgreementData?,
    ) = updateSelection(agreements, currencyFrom, initialName, selected)

    /** The selected agreement's market chosen by name (see selectMarket). */
    fun selectByName(
        name: String,
        source: List<BririTiaAgreement>?,
        currencyFrom: Currency,
        offerSelection: AgreementData?,
        warningSelection: WarningMessage?,
    ) = selectMarket(name, source, currencyFrom, offerSelection, warningSelection)

    /** The agreement at [index] chosen (see selectAgreement). */
    fun selectIndex(
        index: Int,
        source: List<BririTiaAgreement>?,
        currencyFrom: Currency,
        offerSelection: AgreementData?,
        warningSelection: WarningMessage?,
    ) = selectAgreement(index, source, currencyFrom, offerSelection, warningSelection)
}
