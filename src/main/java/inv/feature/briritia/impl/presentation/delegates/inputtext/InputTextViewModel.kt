/*
 * Holds the display state of the amount field in one LiveData, rewritten by three collectors on
 * the shared currency state: currency changes, option changes, and offer or amount changes. Every
 * write goes through updateAmountField, which picks the symbol and formats the hint. The currency
 * and option collectors act only once the field already has a value, and the combine collector
 * provides that value at its first combined emission. buildAllAmountLabel decides from the
 * operation type, the agreement flags and a non-zero balance whether the "all amount" label
 * appears.
 */
package inv.feature.briritia.impl.presentation.delegates.inputtext

import agreement.AgreementData
import app.funds.analytics.AllButtonEvents
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import currency.state.CurrencyState
import decimals.isNonZero
import app.input2.InputTextVO
import inv.library.config.api.domain.model.OperationType
import inv.util.format.Money
import java.util.Currency
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class InputTextViewModel(
    private val operationType: OperationType,
    private val resources: Resources,
    val inputState: CurrencyState,
    private val router: AllButtonEvents,

) : ViewModel() {

    /**
     * Kept private and mutable; the companion's updateAmountField can write it because it is in
     * the same class.
     */
    private val fieldLiveData = MutableLiveData<InputTextVO>()
    val fieldState: LiveData<InputTextVO> = fieldLiveData

    init {
        viewModelScope.launch {
            // A new currency wipes the typed text (inputText null, shouldClearData true) and
            // recomputes the label, so it reflects the balance in that currency.
            inputState.currencyFlow.collect { code ->
                if (fieldLiveData.value != null) {
                    updateAmountField(
                        inputTextModell = this@InputTextViewModel,
                        currencySymbol = code.symbol,
                        inputText = null,
                        warningText = buildAllAmountLabel(),
                        isWarningTextCritical = false,
                        shouldClearData = true,
                    )
                }
            }
        }
        viewModelScope.launch {
            // A non-null option replaces the warning with its string resource and criticality, and
            // a null option removes the warning; the input text is not cleared.
            inputState.optionFlow.collect { option ->
                if (fieldLiveData.value != null) {
                    updateAmountField(
                        inputTextModell = this@InputTextViewModel,
                        currencySymbol = inputState.currencyFlow.value.symbol,
                        warningText = option?.let { resources.getString(it.res) },
                        isWarningTextCritical = option?.isCritical ?: false,
                    )
                }
            }
        }
        viewModelScope.launch {
            // The combined values are ignored, so any change of offer or amount simply republishes
            // the field with a fresh label.
            combine(inputState.offerFlow, inputState.amountFlow) { _, _ ->
                updateAmountField(
                    inputTextModell = this@InputTextViewModel,
                    currencySymbol = inputState.currencyFlow.value.symbol,
                    inputText = null,
                    warningText = buildAllAmountLabel(),
                    isWarningTextCritical = false,
                )
            }.collect()
        }
    }

    fun trackAllButtonClick() {
        // Every type other than TRANSFER is tracked as a withdrawal.
        if (operationType == OperationType.TRANSFER) {
            router.trackTransferAllClick()
        } else {
            router.trackWithdrawAllClick()
        }
    }

    fun buildAllAmountLabel(): String? {
        val agreementData: AgreementData = inputState.offerFlow.value ?: return null
        val balance: Money = agreementData.account.calculateBalance(inputState.currencyFlow.value)
        val checkIsIIs = agreementData.agreement.run { isIis && isScp }
        // For example, TRANSFER on an agreement with isIis true and isScp false still gets the
        // label, while WITHDRAWAL with isIis true gets none; other operation types never get it.
        val amountResId = if (operationType == OperationType.TRANSFER && !checkIsIIs && balance.value.isNonZero()) {
            R.string.transfer_amount_input_all
        } else if (operationType == OperationType.WITHDRAWAL && !agreementData.agreement.isIis && balance.value.isNonZero()) {
            R.string.withdraw_amount_input_all
        } else {
            null
        }

        // The formatted balance fills the resource's format placeholder.
        return amountResId?.let { String.format(resources.getString(it), balance.format()) }
    }

    companion object {

        fun updateAmountField(
            inputTextModell: InputTextViewModel,
            currencySymbol: String? = null,
            warningText: String? = null,
            isWarningTextCritical: Boolean = false,
            inputText: String? = null,
            shouldClearData: Boolean = false,

        ) {
            // A null symbol falls back to the ruble's symbol as java.util.Currency gives it for
            // the default locale.
            val symbol = currencySymbol ?: Currency.getInstance("RUB").symbol
            // Each call replaces the whole value, so any argument left out goes back to its
            // default instead of keeping the earlier state.
            inputTextModell.fieldLiveData.value = InputTextVO(
                symbol,
                warningText = warningText,
                isWarningTextCritical = isWarningTextCritical,
                String.format(
                    inputTextModell.resources.getString(R.string.transfer_amount_input_hint),
                    symbol,
                ),
                inputText = inputText,
                shouldClearData = shouldClearData,
            )
        }
    }
}
