package app.briritia.state

import app.briritia.model.BririTiaAgreementModel
import briritia.withdraw.BririTiaWithdrawCurrencyModel
import inv.feature.nontrade.impl.presentation.coordinator.model.OperationWarning
import kotlinx.coroutines.flow.StateFlow

/**
 * The withdrawal form's shared state: the agreements and currencies offered, the chosen agreement
 * and currency, the entered sum and the warning about it. One instance per feature scope
 * (OperationStateStore), so the screen's delegates see one form.
 */
interface CurrencyInteractor {
    val agreements: StateFlow<List<BririTiaAgreementModel>>
    val agreementNumber: StateFlow<String?>
    val currency: StateFlow<BririTiaWithdrawCurrencyModel?>
    val inputSum: StateFlow<InputSum?>
    val currencies: StateFlow<List<BririTiaWithdrawCurrencyModel>>
    val warningFlow: StateFlow<OperationWarning>

    fun updateCurrency(currency: String)
    fun setAgreements(agreements: List<BririTiaAgreementModel>)
    fun setAgreementNumber(agreementNumber: String?)
    fun setCurrencies(currencies: List<BririTiaWithdrawCurrencyModel>)
    fun updateInputSum(inputSum: InputSum?)
    fun setWarning(warning: OperationWarning)
    fun clear()
}
