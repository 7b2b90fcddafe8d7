package app.briritia.state

import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import kotlinx.coroutines.flow.MutableStateFlow
import app.briritia.model.BririTiaAgreementModel
import briritia.withdraw.BririTiaWithdrawCurrencyModel
import java.math.BigDecimal

/**
 * Each public flow is the same instance as its private backing field, so writes through either
 * reach all collectors.
 */
internal class OperationStateStore : CurrencyInteractor {
    private val alertsState = MutableStateFlow<List<BririTiaAgreementModel>>(emptyList())
    override val alerts: MutableStateFlow<List<BririTiaAgreementModel>> = alertsState

    private val selectedCurrencyState = MutableStateFlow<String?>(null)
    override val selectedCurrency: MutableStateFlow<String?> = selectedCurrencyState

    private val selectedItemState = MutableStateFlow<BririTiaWithdrawCurrencyModel?>(null)
    override val currency: MutableStateFlow<BririTiaWithdrawCurrencyModel?> = selectedItemState

    private val inputSumState = MutableStateFlow<InputSum?>(null)
    override val inputSum: MutableStateFlow<InputSum?> = inputSumState

    private val operationsState = MutableStateFlow<List<BririTiaWithdrawCurrencyModel>>(emptyList())
    override val operations: MutableStateFlow<List<BririTiaWithdrawCurrencyModel>> = operationsState

    private val warningState = MutableStateFlow(OperationWarning.NONE)
    override val warningFlow: MutableStateFlow<OperationWarning> = warningState

    /**
     * Looks the code up in the current operations list, so call it after setOperations; an unknown
     * code or empty list selects null. selectedCurrency is not touched here.
     */
    override fun updateCurrency(currency: String) {
        selectedItemState.value = operationsState.value.find { it.isoCode == currency }
    }

    override fun setAlerts(alerts: List<BririTiaAgreementModel>) {
        alertsState.value = alerts
    }

    override fun setSelectedCurrency(currency: String?) {
        selectedCurrencyState.value = currency
    }

    override fun setOperations(operations: List<BririTiaWithdrawCurrencyModel>) {
        operationsState.value = operations
    }

    override fun setInputSum(inputSum: InputSum) {
        inputSumState.value = inputSum
    }

    override fun setWarning(warning: OperationWarning) {
        warningState.value = warning
    }

    /**
     * Restores every flow to its initial value except inputSum, which becomes zero with inputAll
     * false instead of null.
     */
    override fun clear() {
        setAlerts(emptyList())
        setOperations(emptyList())
        selectedItemState.value = null
        setSelectedCurrency(null)
        setInputSum(InputSum(BigDecimal.ZERO, false))
        setWarning(OperationWarning.NONE)
    }
}
