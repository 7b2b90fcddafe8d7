/*
 * Builds the list of currencies offered for one operation type from the loaded agreements. It
 * keeps each currency that has a nonzero balance on at least one account and passes
 * isAvailableForOperation for the settings and operation type, then orders the list with
 * PriorityComparator. The list and selectedCurrency share currencyHolder: the first non-empty list
 * sets its currency once, and selectedCurrency exposes that holder's flow.
 */
package inv.feature.nontrade.impl.presentation.delegates.currency

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.briritia.flags.AccountFlags
import inv.feature.nontrade.impl.domain.loader.AgreementsLoader
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.utils.getWhiteList
import inv.feature.nontrade.impl.presentation.utils.isAvailableForOperation
import inv.library.config.api.domain.model.OperationType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import decimals.isNonZero
import currency.state.CurrencyState
import androidx.lifecycle.viewModelScope
import java.util.Comparator
import java.util.Currency

internal class CurrencyViewModel(
    val currencyHolder: CurrencyState,
    loader: AgreementsLoader,
    private val settings: AccountFlags,
    private val operationType: OperationType,
) : ViewModel() {
    /**
     * Once true, later agreement emissions never reset the selected currency in currencyHolder.
     */
    var initialSelectionDone = false

    val selectedCurrency: StateFlow<Currency> = currencyHolder.currencyFlow

    /**
     * A null agreements value gives an empty list. toSet merges a currency held by several
     * accounts into one entry before filtering and sorting. distinctUntilChanged drops a result
     * equal to the last one, and asLiveData collects in the viewModelScope context.
     */
    val currencies: LiveData<List<Currency>> =
        loader.agreements.map { agreements ->
            (agreements?.let { list ->
                list
                    .asSequence()
                    .flatMap { it.accounts }
                    .flatMap { account ->
                        account.currencies
                            .filter { currency ->
                                account.calculateBalance(currency).value.isNonZero()
                            }
                    }
                    .toSet()
                    .asSequence()
                    .filter { it.isAvailableForOperation(settings, operationType) }
                    .sortedWith(PriorityComparator(model = this))
                    .toList()
            } ?: emptyList())
                .apply {
                    // Preselect the first currency only once
                    if (isNotEmpty() && !initialSelectionDone) {
                        // The flag is set before setCurrency, so only the first non-empty list
                        // preselects.
                        initialSelectionDone = true
                        currencyHolder.setCurrency(first())
                    }
                }
        }
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Lower priority values sort first, and equal values keep their set order because sortedWith
     * is stable.
     */
    private class PriorityComparator(private val model: CurrencyViewModel) : Comparator<Currency> {
        override fun compare(o1: Currency, o2: Currency): Int {
            val first = priority(o1)
            val second = priority(o2)
            return compareValues(first, second)
        }

        private fun priority(currency: Currency): Int {
            // With the white list enabled, priority is the position of the currency in the white
            // list, with each entry trimmed first. For example, with entries " USD" and "EUR", USD
            // gets 0, EUR gets 1, and any other currency gets Int.MAX_VALUE and goes last.
            if (model.settings.isWhiteListEnabled) {
                val whiteListValue = getWhiteList(model.settings, model.operationType)
                    .indexOfFirst { it.trim() == currency.currencyCode }
                if (whiteListValue == -1) return Int.MAX_VALUE
                return whiteListValue
            }
            // Otherwise the CurrencyCode enum order applies, and codes not in the enum take the
            // order of UNKNOWN.
            val currencyCodeValue = CurrencyCode.values()
                .find { it.currencyCode == currency.currencyCode } ?: CurrencyCode.UNKNOWN
            return currencyCodeValue.order
        }
    }
}
