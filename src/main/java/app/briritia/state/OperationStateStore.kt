/*
 * Keeps the state of a withdrawal operation in StateFlows: agreements, the chosen agreement
 * number, the currency list with its selected entry, the entered sum and a warning. Each public
 * property is the same MutableStateFlow object as its private backing field, so a write through
 * either one reaches the same collectors. The setters only replace values. The one lookup,
 * updateCurrency, reads the currency list, so that list must be set first.
 */
package app.briritia.state

import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import kotlinx.coroutines.flow.MutableStateFlow
import app.briritia.model.BririTiaAgreementModel
import briritia.withdraw.BririTiaWithdrawCurrencyModel
import java.math.BigDecimal

internal class OperationStateStore : CurrencyInteractor {
    private val alertsState = MutableStateFlow<List<BririTiaAgreementModel>>(emptyList())
    override val agreements: MutableStateFlow<List<BririTiaAgreementModel>> = alertsState

    private val selectedCurrencyState = MutableStateFlow<String?>(null)
    override val agreementNumber: MutableStateFlow<String?> = selectedCurrencyState

    private val selectedItemState = MutableStateFlow<BririTiaWithdrawCurrencyModel?>(null)
    override val currency: MutableStateFlow<BririTiaWithdrawCurrencyModel?> = selectedItemState

    private val inputSumState = MutableStateFlow<InputSum?>(null)
    override val inputSum: MutableStateFlow<InputSum?> = inputSumState

    private val operationsState = MutableStateFlow<List<BririTiaWithdrawCurrencyModel>>(emptyList())
    override val currencies: MutableStateFlow<List<BririTiaWithdrawCurrencyModel>> = operationsState

    private val warningState = MutableStateFlow(OperationWarning.NONE)
    override val warningFlow: MutableStateFlow<OperationWarning> = warningState

    /**
     * Looks the code up in the current currencies list, so call it after setCurrencies; an unknown
     * code or empty list selects null. agreementNumber is not touched here.
     */
    override fun updateCurrency(currency: String) {
        selectedItemState.value = operationsState.value.find { it.isoCode == currency }
    }

    override fun setAgreements(agreements: List<BririTiaAgreementModel>) {
        alertsState.value = agreements
    }

    override fun setAgreementNumber(agreementNumber: String?) {
        selectedCurrencyState.value = agreementNumber
    }

    override fun setCurrencies(currencies: List<BririTiaWithdrawCurrencyModel>) {
        operationsState.value = currencies
    }

    override fun updateInputSum(inputSum: InputSum?) {
        inputSumState.value = inputSum
    }

    override fun setWarning(warning: OperationWarning) {
        warningState.value = warning
    }

    /**
     * After clear, inputSum holds a zero sum with inputAll false rather than null, so collectors
     * see a value that differs from the initial null.
     */
    override fun clear() {
        setAgreements(emptyList())
        setCurrencies(emptyList())
        selectedItemState.value = null
        setAgreementNumber(null)
        updateInputSum(InputSum(BigDecimal.ZERO, false))
        setWarning(OperationWarning.NONE)
    }
}
