/*
 * Turns the agreement selected in the currency state into a LiveData list of per-currency balance
 * rows for one operation type. Restricted SCP clients with a non-empty balance map get rows built
 * from that map, filtered by operation availability and sorted with BalanceCurrencyOrder through
 * FunctionComparator. All other clients get the account's available currencies, sorted with
 * CurrencyOrderComparator and showing calculated balances. A list equal to the previous one is not
 * passed on to observers.
 */
package inv.feature.nontrade.impl.presentation.delegates.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import agreement.AgreementData
import app.briritia.flags.AccountFlags
import balance.BalanceByCurrencyVO
import currency.state.CurrencyState
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.utils.isAvailableForOperation
import inv.library.config.api.domain.model.OperationType
import inv.util.format.Money
import java.util.Currency
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import scopes.ViewModelScopes

internal class AccountCurrenciesViewModel(
    private val repository: CurrencyState,
    val settings: AccountFlags,
    private val operationType: OperationType,
): ViewModel() {

    /**
     * Null agreement data, or a null account on the non-SCP path, gives a null list rather than an
     * empty one. Collection runs in the viewModelScope context.
     */
    val currencies = repository.offerSelectionFlow
        .map<AgreementData?, List<BalanceByCurrencyVO>?> { agreementData ->
            // Для СЦП-клиента с настройкой отображения среди валют указываем только валюты, входящие в СЦП
            if (agreementData?.agreement?.isScp == true &&
                settings.isScpRestricted() &&
                agreementData.agreement.balanceByCurrencies.isNotEmpty()
            ) {
                // Keys are Money amounts and values are flags. A flag of true makes the row's
                // validData false.
                agreementData.agreement.balanceByCurrencies
                    .filterKeys { balance ->
                        val currency = Currency.getInstance(balance.currency)
                        currency.isAvailableForOperation(settings, operationType)
                    }
                    .toSortedMap(FunctionComparator(BalanceCurrencyOrder.instance))
                    .map { balance ->
                        BalanceByCurrencyVO(
                            icon = CurrencyCode.fromCode(balance.key.currency)?.icon,
                            balance = balance.key.format(),
                            validData = !balance.value
                        )
                    }
            } else {
                // Для остальных клиентов — валюты счёта, доступные для операции
                agreementData?.account?.let { account ->
                    account.currencies
                        .filter { it.isAvailableForOperation(settings, operationType) }
                        .sortedWith(CurrencyOrderComparator())
                        .map { currency ->
                            BalanceByCurrencyVO(
                                icon = CurrencyCode.fromCode(currency.currencyCode)?.icon,
                                balance = account.calculateBalance(currency).format(),
                                validData = true
                            )
                        }
                }
            }
        }.distinctUntilChanged()
        .asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Ranks by CurrencyCode order. Codes with no match take UNKNOWN's order, and ties go by
     * currency code, so two such currencies both stay as keys of the sorted map.
     */
    private class BalanceCurrencyOrder : Function2<Money, Money, Int> {
        override fun invoke(p1: Money, p2: Money): Int {
            val weight1 = CurrencyCode.values().find { it.currencyCode == p1.currency }?.order ?: CurrencyCode.UNKNOWN.order
            val weight2 = CurrencyCode.values().find { it.currencyCode == p2.currency }?.order ?: CurrencyCode.UNKNOWN.order
            // Two unmatched codes, such as XAG and XAU, both take UNKNOWN's order and fall back to
            // string order, so XAG comes first. Two keys with the same currency compare as 0, so
            // the sorted map keeps only one entry for them.
            return weight1.compareTo(weight2).takeIf { it != 0 } ?: p1.currency.compareTo(p2.currency)
        }

        companion object {
            /**
             * The comparison keeps no state, so one shared instance serves every emission.
             */
            val instance = BalanceCurrencyOrder()
        }
    }

    /**
     * Adapts the two-argument function into the Comparator that toSortedMap requires.
     */
    private class FunctionComparator<T>(private val function: Function2<T, T, Int>) : Comparator<T> {
        override fun compare(o1: T, o2: T) = function(o1, o2)
    }

    class CurrencyOrderComparator : Comparator<Currency> {
        override fun compare(o1: Currency, o2: Currency): Int {
            val weight1 = CurrencyCode.values().find { it.currencyCode == o1.currencyCode }?.order ?: CurrencyCode.UNKNOWN.order
            val weight2 = CurrencyCode.values().find { it.currencyCode == o2.currencyCode }?.order ?: CurrencyCode.UNKNOWN.order
            // There is no tie-break. Currencies with equal order, such as two unknown codes, stay
            // in their input order because sortedWith is stable.
            return compareValues(weight1, weight2)
        }
    }
}
