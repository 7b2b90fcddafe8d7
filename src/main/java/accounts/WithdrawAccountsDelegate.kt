package accounts

import android.content.res.Resources
import app.portfolio.positions.AgreementPositionsFull
import inv.feature.briritia.impl.presentation.delegate.account.SenderAccountsDelegate
import inv.network.entity.account.Account
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Счета списания для вывода средств: без контекстного счета и не в режиме отправителя,
 * то есть только договоры с положительным доступным остатком в выбранной валюте.
 */
class WithdrawAccountsDelegate(
    agreementsFlow: MutableStateFlow<List<AgreementPositionsFull>>,
    currencyFlow: StateFlow<CurrencyType?>,
    scope: CoroutineScope,
    resources: Resources,
) : SenderAccountsDelegate(agreementsFlow, currencyFlow, MutableStateFlow<Account?>(null), scope, resources) {

    override val isSenderMode: Boolean
        get() = false
}
