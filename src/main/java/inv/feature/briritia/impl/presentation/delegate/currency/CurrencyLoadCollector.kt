/*
 * Turns each accounts emission into the currencies the delegate offers. It gathers every account
 * position and takes their currencies in sortInRightOrder order. It keeps only a currency that
 * some account both lists and holds a positive available balance in, read with the delegate's
 * current compactMode.
 */
package inv.feature.briritia.impl.presentation.delegate.currency

import app.portfolio.positions.AgreementPositionsFull
import app.portfolio.positions.PositionsUtils
import inv.feature.nontrade.impl.presentation.utils.sortInRightOrder
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class CurrencyLoadCollector(
    private val delegate: CurrencyDelegate,
) : FlowCollector<List<AgreementPositionsFull>> {

    override suspend fun emit(value: List<AgreementPositionsFull>) {
        val allAccounts = value.flatMap { agreement ->
            agreement.agreementPositions.accountPositions
        }
        val currencies: List<CurrencyType> =
            allAccounts.let { accountPositions ->
                PositionsUtils.getCurrencies(accountPositions)
                    .toList()
                    .sortInRightOrder()
                    // Только валюты по имеющимся остаткам
                    .filter { currency ->
                        accountPositions.count {
                            // A balance of exactly zero does not count, so a currency held only at
                            // zero is dropped.
                            val canWithdraw = (it.getAvailableBalance(currency, delegate.compactMode) > BigDecimal.ZERO)
                            canWithdraw && PositionsUtils.getAccountCurrencies(it).contains(currency)
                        } > 0
                    }
            }

        // An existing selection is kept even if the new list no longer contains it; only a null
        // selection gets the first currency.
        if (delegate.selectedCurrency.value == null && currencies.isNotEmpty()) {
            delegate.selectedCurrency.value = currencies.first()
        }

        delegate.currenciesLiveData.value = currencies
    }
}
