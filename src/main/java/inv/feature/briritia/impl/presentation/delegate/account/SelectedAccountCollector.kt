package inv.feature.briritia.impl.presentation.delegate.account

import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Коллектор валюты для [SenderAccountsDelegate], выбирающий счёт при её смене.
 *
 * Порядок выбора:
 * 1. Договор с номером [agreementNumber], если в нём есть положительный доступный
 *    остаток в новой валюте.
 * 2. Иначе первый договор с положительным доступным остатком в новой валюте.
 * 3. Если номер выбранного договора по-прежнему пуст — выбирается первый договор.
 */
class SelectedAccountCollector(
    private val delegate: SenderAccountsDelegate,
    private val agreementNumber: String?
) : FlowCollector<CurrencyType?> {
    override suspend fun emit(value: CurrencyType?) {
        // The agreements are read afresh on every currency emission.
        val agreements = delegate.agreementsState.value
        val savedIndex = if (agreementNumber != null) BaseAccountsDelegate.indexOfAgreement(agreementNumber, agreements) else -1
        // If the saved agreement cannot be used, this falls back to the first agreement with a
        // positive balance in the new currency. If none has one, the selection is left as it was.
        if (agreementNumber == null || savedIndex == -1 || !delegate.hasPositiveAmount(agreements[savedIndex].agreementPositions, value)) {
            val index = agreements.indexOfFirst { delegate.hasPositiveAmount(it.agreementPositions, value) }
            if (index != -1) {
                BaseAccountsDelegate.selectAndPostIndex(
                    delegate = delegate,
                    index = index
                )
            }
        } else {
            BaseAccountsDelegate.selectAndPostIndex(
                delegate = delegate,
                index = savedIndex
            )
        }
        // This runs after either branch, so index 0 is chosen only when nothing is selected yet.
        if (delegate.selectedAgreementNumber.value.isNullOrEmpty()) {
            BaseAccountsDelegate.selectAndPostIndex(
                delegate = delegate,
                index = 0
            )
        }
    }
}
