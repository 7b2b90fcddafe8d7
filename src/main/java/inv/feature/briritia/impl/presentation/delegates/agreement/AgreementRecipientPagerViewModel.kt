/*
 * ViewModel for a recipient agreement pager. It feeds a TransferSelectionPresenter with agreements
 * from the loader and with currency, offer and third-option values from CurrencyState. It exposes
 * the presenter's items and selection as one pager object. Selecting by index or name reads the
 * current snapshot of those flows. showMessage must be called to start the collectors that publish
 * items and write the selection back to state.
 */
package inv.feature.briritia.impl.presentation.delegates.agreement

import agreement.AgreementPagerVO
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.SimpleTitleScreenViewModel
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.transfer.selection.TransferSelectionPresenter
import currency.state.CurrencyState

internal class AgreementRecipientPagerViewModel(
    private val state: CurrencyState,
    private val loader: AgreementsLoader,
) : ViewModel(), SimpleTitleScreenViewModel {

    private val calculator = TransferSelectionPresenter()
    val pickerInfoLive: MutableLiveData<MarketPickerInfo> = MutableLiveData()

    /**
     * navigator is the same LiveData instance as pickerInfoLive, so values set in showInfo reach
     * observers of either.
     */
    public override val navigator: MutableLiveData<MarketPickerInfo> = pickerInfoLive

    /**
     * With no selection the pager position falls back to 0. For example, a selection at position 3
     * yields AgreementPagerVO(3, items).
     */
    override val liveData = combine(calculator.items, calculator.selection) { items, selected -> AgreementPagerVO(selected?.position ?: 0, items) }
        .asLiveData(viewModelScope.coroutineContext)

    override fun showTitleRes(index: Int) {
        calculator.selectIndex(index, loader.agreements.value, state.currencyFlow.value, state.offerFlow.value, state.thirdOptionFlow.value)
    }

    override fun showWarning(name: String) {
        calculator.selectMarketByName(name, loader.agreements.value, state.currencyFlow.value, state.offerFlow.value, state.thirdOptionFlow.value)
    }

    override fun showInfo(agreementNumber: String) {
        val value = state.offerSelectionFlow.value
        val marketTitle = value?.account?.marketType?.name
        // Nothing is published when there is no offer selection or market type.
        if (marketTitle != null) {
            val currencyCode = state.currencyFlow.value.currencyCode
            pickerInfoLive.value = MarketPickerInfo(agreementNumber, currencyCode, marketTitle, "RECIPIENT")
        }
    }

    /**
     * Each call launches three new collectors in viewModelScope, which run until the ViewModel is
     * cleared.
     */
    override fun showMessage(agreementNumber: String) {
        viewModelScope.launch {
            calculator.selection.collect { state.setOfferSelection(it) }
        }
        viewModelScope.launch {
            state.currencyFlow.collect {
                // Currency changes are ignored until an initial selection exists.
                if (calculator.selection.value == null) return@collect
                // The agreement number argument is left at its default here
                calculator.updateSelection(loader.agreements.value, state.currencyFlow.value, preselected = state.offerFlow.value)
            }
        }
        viewModelScope.launch {
            combine(loader.agreements, state.currencyFlow, state.offerFlow, state.thirdOptionFlow) { agreements, currency, offer, option ->
                if (calculator.selection.value == null) {
                    // The first emission seeds the selection using the given agreementNumber.
                    // Later emissions only republish items.
                    calculator.updateSelection(agreements, currency, agreementNumber, offer)
                }
                calculator.publishItems(agreements, currency, offer, option)
            }.collect()
        }
    }
}
