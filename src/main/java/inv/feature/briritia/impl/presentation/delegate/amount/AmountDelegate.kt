package inv.feature.briritia.impl.presentation.delegate.amount

import accountstate.InactiveAccountViewState
import app.amount.AmountSubtitle
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.melrano.investor.R
import share.app.entity.AccountPositions

class AmountDelegate(
    scope: CoroutineScope,
    private val accountId: Int,
    private val accountsDelegate: AccountsDelegate,
    private val selectedCurrency: MutableStateFlow<CurrencyType?>,
    private val resources: Resources,
    accountPositions: Flow<AccountPositions>,
    private val availableAmount: Flow<Money>,
    private val enteredAmount: MutableStateFlow<BigDecimal?>,
    private val compact: Boolean,
    private val hintLiveData: MutableLiveData<String?>,
    private val amountInputData: MutableLiveData<AmountSubtitle>
) {
    /**
     * A null currency falls back to Money's default currency with a zero value.
     */
    val selectedMoney = selectedCurrency.map { currency ->
        currency?.let {
            Money(BigDecimal.ZERO, currency.name)
        } ?: Money(value = BigDecimal.ZERO)
    }

    val _availableAmountState = combine(accountPositions, selectedCurrency) { positions, currency ->
        positions.availableAmountOf(currency)
    }

    private val _isAmountEnough = combine(availableAmount, enteredAmount) { available, entered ->
        isAmountEnoughOf(available, entered)
    }

    /**
     * Emits only after both the amount and the currency are non-null; until then the LiveData
     * holds no value.
     */
    val currentMoneyLiveData = combine(
        enteredAmount.filterNotNull(),
        selectedCurrency.filterNotNull()
    ) { amount, currency ->
        Money(amount, currency.name)
    }.asLiveData()

    init {
        scope.launch {
            combine(
                availableAmount,
                _isAmountEnough,
                accountsDelegate.selectedAccount
            ) { amount, isAmountEnough, account ->
                if (account != null && account !is InactiveAccountViewState) {
                    // Enough money shows the available-amount line; otherwise compact mode picks
                    // the agreement-specific message.
                    val subtitle = when {
                        isAmountEnough -> String.format(
                            resources.getString(accountId),
                            amount.format()
                        )
                        compact -> resources.getString(R.string.agreement_dont_have_enouth_money)
                        else -> resources.getString(R.string.not_enough_money)
                    }
                    AmountSubtitle(subtitle, !isAmountEnough)
                } else {
                    // With no account or an inactive one, no subtitle and no error state are
                    // shown.
                    AmountSubtitle(null, false)
                }
            }.collect {
                // LiveData.value must be set on the main thread, so the scope has to dispatch
                // there.
                amountInputData.value = it
            }
        }
    }

    /**
     * Сбрасывает значение, если валюта поля отличается от новой
     */
    fun onCurrencyChanged(suffix: String?, currencySymbol: String?) {
        // A null and a non-null value compare as different, so that change also clears the hint.
        if (suffix != currencySymbol) {
            hintLiveData.value = null
        }
    }

    private fun AccountPositions.availableAmountOf(currency: CurrencyType?) =
        currency?.let { Money(getAvailableBalance(currency, compact), currency.name) }

    /**
     * A null entered amount counts as not enough; equal counts as enough, e.g. 100 available and
     * 100 entered gives true.
     */
    private fun isAmountEnoughOf(available: Money, entered: BigDecimal?) =
        entered != null && entered <= available.value
}
