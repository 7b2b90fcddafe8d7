/*
 * Keeps the currency list and selection for a screen; loadCurrencies collects the accounts flow in
 * the given scope, and CurrencyLoadCollector fills currenciesLiveData and selectedCurrency on each
 * emission.
 */
package inv.feature.briritia.impl.presentation.delegate.currency

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.portfolio.positions.AgreementPositionsFull
import inv.network.entity.currency.CurrencyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CurrencyDelegate(
    accountsFlow: MutableStateFlow<List<AgreementPositionsFull>>,
    private val scope: CoroutineScope,
) {

    private val accountsFlow: Flow<List<AgreementPositionsFull>> = accountsFlow

    var compactMode: Boolean = false

    val currenciesLiveData = MutableLiveData<List<CurrencyType>>()
    val currencies = currenciesLiveData

    val selectedCurrency = MutableStateFlow<CurrencyType?>(null)

    /**
     * False for zero or one currency, so a lone currency offers nothing to choose.
     */
    val needToShowCurrencies = currencies.map { it.size > 1 }

    fun loadCurrencies() {

        // The collection runs until scope is cancelled, because a StateFlow never completes.
        scope.launch {
            accountsFlow.collect(CurrencyLoadCollector(this@CurrencyDelegate))
        }
    }
}
