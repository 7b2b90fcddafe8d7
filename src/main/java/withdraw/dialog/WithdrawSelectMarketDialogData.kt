/*
 * Holds the input for the withdrawal market-selection dialog. The account type defaults to SENDER,
 * and the currency and selected account may be null.
 */
package withdraw.dialog

import inv.feature.briritia.api.presentation.model.SelectedAccountType
import inv.network.entity.account.Account

data class WithdrawSelectMarketDialogData(
    val currency: String?,
    val agreementNumber: String,
    val type: SelectedAccountType = SelectedAccountType.SENDER,
    val selectedAccount: Account?,
)
