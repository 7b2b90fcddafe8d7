/*
 * Republishes the parent's rows into _items with every IIS agreement turned inactive under the
 * withdrawal description. The parent's publishItems fills items first, then this override rewrites
 * that list, so items keeps the transfer rows.
 */
package app.transfer.selection

import accountstate.ActiveAccountViewState
import accountstate.InactiveAccountViewState
import accountstate.ListItem
import agreement.AgreementData
import warning.model.WarningMessage
import kotlinx.coroutines.flow.MutableStateFlow
import briritia.BririTiaAgreement
import share.app.view.InactiveDescriptionType
import java.util.Currency

/**
 * Same as [SourceSelector], but marks IIS agreements as inactive with the
 * [InactiveDescriptionType.WITHDRAW_FROM_IIS_SCP] description.
 */
class WithdrawSourceSelector : SourceSelector() {

    /**
     * Withdrawal rows; items3 returns this same flow.
     */
    val _items = MutableStateFlow<List<ListItem>>(emptyList())
    val items3: MutableStateFlow<List<ListItem>> get() = _items

    override fun publishItems(
        agreements: List<BririTiaAgreement>?,
        currency: Currency,
        toAgreement: AgreementData?,
        warning: WarningMessage?
    ) {
        super.publishItems(agreements, currency, toAgreement, warning)
        // Rows are matched to agreements by key against agreement number; a row with no match
        // passes through unchanged.
        _items.value = items.value.map { item ->
            val relatedAgreement = agreements?.firstOrNull { it.agreementNumber == item.key }
            if (relatedAgreement?.isIis == true) {
                // Unwraps an already inactive row so its description is replaced rather than
                // nested; the parent's publishItems emits only these two types, so the cast holds.
                val active = (item as? InactiveAccountViewState)?.activeState
                    ?: item as ActiveAccountViewState
                InactiveAccountViewState(
                    active,
                    InactiveDescriptionType.WITHDRAW_FROM_IIS_SCP,
                    8,
                )
            } else item
        }
    }
}
