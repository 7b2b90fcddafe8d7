/*
 * Chooses a source agreement and account by number and market name, without regard to balances,
 * and publishes one row per agreement into itemsState2. It builds on state from
 * TransferSelectionPresenter: the selection flow, the lastMarketByAccount market memory and
 * applySelection, which both selection paths call with a new AgreementData. publishItems reads
 * selection.value for each row, so the rows follow whichever selection is current when it runs.
 */
package app.transfer.selection

import accountstate.ActiveAccountViewState
import accountstate.ListItem
import agreement.AgreementData
import warning.model.WarningMessage
import app.briritia.flags.AccountFlags
import kotlinx.coroutines.flow.MutableStateFlow
import briritia.BririTiaAccount
import briritia.BririTiaAgreement
import ru.melrano.investor.R
import java.util.Currency

/**
 * Source-side selector that picks accounts from all accounts of an agreement.
 *
 * SCP agreements are shown disabled when [AccountFlags.isScpRestricted] is set.
 */
class IisSourceSelector(
    val config: AccountFlags
) : TransferSelectionPresenter() {

    /**
     * Published rows; items2 returns this same flow, and publishItems replaces the whole list each
     * time.
     */
    val itemsState2 = MutableStateFlow<List<ListItem>>(emptyList())
    val items2: MutableStateFlow<List<ListItem>>
        get() = itemsState2

    override fun updateSelection(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        selectedAgreement: String?,
        toAgreement: AgreementData?
    ) {
        val agreements = agreements ?: return
        if (agreements.isEmpty()) return

        // With no matching number the first agreement is used, e.g. [A, B] with "C" or null picks
        // A at index 0.
        val newAgreement = agreements.firstOrNull { it.agreementNumber == selectedAgreement }
            ?: agreements.first()
        val newAgent = findDefaultMarket(currency, newAgreement)
        val newIndex = agreements.indexOf(newAgreement)

        applySelection(
            AgreementData(newIndex, newAgreement, newAgent),
            agreements,
            currency,
            toAgreement,
            null
        )
    }

    override fun findDefaultMarket(
        currency: Currency,
        agreement: BririTiaAgreement
    ): BririTiaAccount {
        // Reuses the market remembered for this agreement number, otherwise the first account; an
        // agreement without accounts makes first() throw.
        return agreement.accounts.firstOrNull { it.marketType == lastMarketByAccount[agreement.agreementNumber] }
            ?: agreement.accounts.first()
    }

    override fun selectMarketByName(
        toMarket: String?,
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        val selection = selection.value ?: return
        val agreement = selection.agreement

        // Any account may match, funded or not; an unknown or null name falls back to the default
        // market, and the current position is kept.
        val targetMarket = agreement!!.accounts.firstOrNull { it.marketType.name == toMarket }
            ?: findDefaultMarket(currency, agreement)

        applySelection(
            AgreementData(selection.position, agreement, targetMarket),
            agreements,
            currency,
            toAgreement,
            warning
        )
    }

    override fun publishItems(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        val agreements = agreements ?: emptyList()
        if (agreements.isEmpty()) {
            itemsState2.value = emptyList()
            return
        }
        val viewStates = agreements.map {
            // Disabled only while the SCP restriction is on; a disabled row hides its accounts and
            // select icon.
            val isDisabled = it.isScp && config.isScpRestricted()
            // Only the row whose number equals warning.agreementName gets the text; a null warning
            // marks no row.
            val hasWarning = warning?.agreementName == it.agreementNumber
            val warningMessage = if (hasWarning) warning!!.res else null
            val isCritical = hasWarning && warning!!.isCritical
            val selection = selection.value
            // The selected agreement shows its chosen account, and every other row shows its
            // default market.
            val accountMarket: BririTiaAccount = if (it.agreementNumber == selection?.agreement?.agreementNumber)
                selection!!.account
            else findDefaultMarket(currency, it)

            ActiveAccountViewState(
                name = it.agreementName,
                number = it.agreementNumber,
                type = accountMarket.marketType,
                total = it.balance,
                amount = null,
                isSelectAccountIconTintDisabled = !isDisabled,
                isAccountsVisible = !isDisabled,
                warnText = warningMessage,
                isWarnTextCritical = isCritical,
                isAccountsClickable = true,
                selectAccountIcon = R.drawable.ic_16_arrow_right,
                isSelectAccountIconVisible = !isDisabled,
                selectAccountIconTintColor = R.attr.ds_textColorPrimary,
            )
        } as List<ListItem>
        itemsState2.value = viewStates
    }
}
