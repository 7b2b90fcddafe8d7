/*
 * Holds the state of an amount input for a selected sender account and currency: the available
 * balance, the typed amount and whether the amount fits. A change of account positions or currency
 * recomputes the balance, which joins the typed amount in an enough-check. A coroutine started on
 * construction turns each check result into a subtitle carrying the balance text and an error
 * flag.
 */
package inv.feature.briritia.impl.presentation.delegate.amount

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.amount.AmountSubtitle
import app.funds.analytics.AllClickEvents
import inv.feature.briritia.impl.presentation.delegate.account.BaseAccountsDelegate
import inv.feature.briritia.impl.presentation.delegate.account.SenderAccountsDelegate
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import accountstate.InactiveAccountViewState

class AmountDelegate(
    val accountId: Int,
    accountsDelegate: SenderAccountsDelegate,
    selectedCurrency: MutableStateFlow<CurrencyType?>,
    private val resources: Resources,
    val messages: AllClickEvents,
    scope: CoroutineScope,
) {

    val accountsDelegate: BaseAccountsDelegate = accountsDelegate

    val selectedCurrency: StateFlow<CurrencyType?> = selectedCurrency

    var compact = false

    /**
     * The combined values are ignored, because getMoney rereads the current account and currency.
     * Null results are dropped, so nothing emits until both exist.
     */
    val availableAmount = combine(
        accountsDelegate.selectedAccountPositionsFlow(),
        selectedCurrency,
    ) { _, _ -> getMoney() }.filterNotNull()

    val selectedMoney = selectedCurrency.map { currency ->
        currency?.let {
            Money(BigDecimal.ZERO, currency.name)
        } ?: Money(value = BigDecimal.ZERO)
    }

    val enteredAmount = MutableStateFlow(BigDecimal.ZERO)

    val hint = MutableLiveData<String>()

    val amountInput = MutableLiveData<AmountSubtitle>()

    val moneyLiveData = selectedCurrency.map { currency -> currency?.name }.asLiveData(scope.coroutineContext)

    /**
     * Emits whenever either input changes, so a balance of 100 with 150 entered gives false.
     */
    val isAmountEnough = combine(availableAmount, enteredAmount) { _, _ -> checkAmountEnough() }

    val currentMoney = combine(
        enteredAmount,
        selectedCurrency.filterNotNull(),
    ) { amount, currency -> Money(amount, currency.name) }.asLiveData()

    /**
     * Placed after the flows it collects, because property initializers and init blocks run in
     * source order.
     */
    init {
        scope.launch {
            isAmountEnough.collect { isEnough ->
                postAmountInput(getMoney()?.toString(), !isEnough)
            }
        }
    }

    /** Возвращает доступную сумму в выбранной валюте */
    fun getMoney(): Money? {
        val account = accountsDelegate.selectedAccountPositions ?: return null
        val targetCurrency = selectedCurrency.value ?: return null
        // The compact flag is read on every call, so it changes the result from the moment it is
        // set.
        val limitMoney = account.getAvailableBalance(targetCurrency, compact)

        return Money(limitMoney, targetCurrency.name)
    }

    /** Проверяет, что введённая сумма не превышает доступную для счета **/
    fun checkAmountEnough(): Boolean {
        val limit = getMoney()?.value
        val currentAmount = enteredAmount.value
        // The comparison is inclusive, so entering exactly the balance passes, while a missing
        // account or currency gives false.
        return limit != null && currentAmount != null && currentAmount <= limit
    }

    fun postAmountInput(
        amount: String?,
        hasError: Boolean,
    ) {
        // Assigning LiveData.value has to happen on the main thread.
        amountInput.value = AmountSubtitle(text = amount, hasError = hasError)
    }

    /**
     * Сбрасывает значение, если валюта поля отличается от новой
     */
    fun onCurrencyChanged(suffix: String?, currencySymbol: String?) {
        // Clears the hint only when the field's current suffix differs from the new currency
        // symbol.
        if (suffix != currencySymbol) {
            hint.value = null
        }
    }
}
