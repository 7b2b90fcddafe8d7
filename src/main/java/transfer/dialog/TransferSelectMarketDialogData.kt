package transfer.dialog

import inv.feature.briritia.api.presentation.model.SelectedAccountType
import inv.network.entity.account.Account

/**
 * @param agreementNumber Номер соглашения счета.
 * @param type Тип выбранного счета.
 * @param excludeAccount Счет, который не должен отображаться в списке счетов.
 * @param selectedAccount Предвыбранный счет в списке счетов.
 */
data class TransferSelectMarketDialogData(
    val currency: String?,
    val agreementNumber: String,
    val type: SelectedAccountType,
    val excludeAccount: Account? = null,
    val selectedAccount: Account?
)
