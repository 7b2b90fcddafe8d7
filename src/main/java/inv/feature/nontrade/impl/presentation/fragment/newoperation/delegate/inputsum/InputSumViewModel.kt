/*
 * Turns currency, agreement, entered-sum and warning flows from the injected CurrencyInteractor
 * into InputSumVO states for the withdrawal sum input. Three coroutines in viewModelScope each
 * call publishState, which looks up the current agreement and its free sum for the currency and
 * writes to one shared LiveData. Each call builds a whole new state, so any value not passed falls
 * back to its default.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum

import app.briritia.model.BririTiaAgreementModel
import androidx.activity.t_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.nontrade.impl.domain.model.NonTradeAgreementType
import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.resources.ResourceText
import ru.melrano.investor.R
import app.briritia.state.CurrencyInteractor
import inv.briritia.vo.InputSumVO
import withdrawal.WithdrawalAnalytics

class InputSumViewModel(
    private val resources: ResourceText,
    val store: CurrencyInteractor,
    val analytics: WithdrawalAnalytics
) : ViewModel() {

    private val state = MutableLiveData<InputSumVO>()

    /**
     * Exposes the same MutableLiveData instance as state, so callers can also write to it.
     */
    val stateLiveData: MutableLiveData<InputSumVO> = state

    init {
        viewModelScope.launch {
            store.currency.collectLatest {
                // Clearing the agreement number on every currency change also makes the combine
                // below emit again.
                store.setAgreementNumber(null)
                // With a null currency, inputAll stays null, so this call publishes nothing.
                publishState(it?.outFlg ?: false, currency = it?.isoCode)
            }
        }

        viewModelScope.launch {
            store.warningFlow.collectLatest {
                // isShown keeps its default of true here, and any later call from the other
                // coroutines resets warning to NONE.
                publishState(warning = it, inputSum = store.inputSum.value?.sum, currency = store.currency.value?.isoCode)
            }
        }

        viewModelScope.launch {
            combine(
                store.agreementNumber,
                store.currency,
                store.inputSum
            ) { agreementNumber, currency, inputSum ->
                val inputSumNew = inputSum?.sum

                // For example, a currency with outFlg true but an agreement of type IIS gives
                // false, and a null currency gives false too.
                val outFlg =
                    currency?.outFlg == true &&
                            t_2.y(agreementNumber, store.agreements.value as List<BririTiaAgreementModel>)?.agreementType !=
                            NonTradeAgreementType.IIS

                publishState(outFlg, inputSum = inputSumNew, currency = store.currency.value?.isoCode)

            }.collect()
        }
    }

    // Nothing is published until the free sum for the selected currency is known.
    private fun publishState(
        isShown: Boolean = true,
        warning: OperationWarning = OperationWarning.NONE,
        inputSum: BigDecimal? = null,
        currency: String? = null
    ) {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        val symbol = currency?.let { Currency.getInstance(it).symbol }
        val inputAll = currency?.let { code ->
            t_2.y(store.agreementNumber.value, store.agreements.value as List<BririTiaAgreementModel>)?.freeSumByCurrency(
                code
            )
        }

        if (inputAll != null) {
            state.value =
                InputSumVO(
                    isShown = isShown,
                    warning = warning,
                    inputSum,
                    inputAll = inputAll,
                    symbol,
                    resources.getText(R.string.briritia_message_how_much_withdraw, ""),
                    resources.getText(R.string.briritia_message_input_all, "")
                )
        }
    }
}
