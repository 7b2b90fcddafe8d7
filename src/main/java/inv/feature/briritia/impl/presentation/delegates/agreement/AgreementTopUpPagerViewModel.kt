/*
 * Backs a paged agreement picker for a top-up screen by driving an IisSourceSelector with the
 * loader's agreements and the CurrencyState flows. Picks by index or by name go through the
 * selector. The selector's items2 and selection flows are merged into the pager object that is
 * exposed as LiveData. showMessage must be called to start the collectors that write the selection
 * back to CurrencyState, reapply it when the currency changes and republish items.
 */
package inv.feature.briritia.impl.presentation.delegates.agreement

import agreement.AgreementPagerVO
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.briritia.flags.AccountFlags
import viewmodel.SimpleTitleScreenViewModel
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.transfer.selection.IisSourceSelector
import currency.state.CurrencyState
import androidx.lifecycle.viewModelScope

internal class AgreementTopUpPagerViewModel(
    private val stateProvider: CurrencyState,
    private val agreementsLoader: AgreementsLoader,
    private val settingsProvider: AccountFlags,
) : ViewModel(), SimpleTitleScreenViewModel {
    /**
     * Holds the current selection and the item list that every method below reads or changes.
     */
    private val agreementDelegate = IisSourceSelector(settingsProvider)

    private val pickerInfo = MutableLiveData<MarketPickerInfo>()
    /**
     * Exposes the same MutableLiveData as pickerInfo, so a value set in showInfo reaches observers
     * of navigator.
     */
    override val navigator: MutableLiveData<MarketPickerInfo> = pickerInfo

    /**
     * Emits when either the items or the selection changes. With no selection, the position falls
     * back to 0.
     */
    override val liveData: LiveData<AgreementPagerVO> =
        agreementDelegate.items2.combine(agreementDelegate.selection) { agreementsVO, selected ->
            AgreementPagerVO(
                position = selected?.position ?: 0,
                agreementsVO,
            )
        }.asLiveData(viewModelScope.coroutineContext)

    override fun showInfo(marketName: String) {
        // Returns without posting anything when there is no offer selection or the account has no
        // market type.
        val account = stateProvider.offerSelectionFlow.value?.account ?: return
        val market = account.marketType?.name ?: return
        val currency = stateProvider.currencyFlow.value.currencyCode
        pickerInfo.value = MarketPickerInfo(marketName, null, market, "TOP_UP")
    }

    /**
     * Picking by index, and by name below, passes the latest agreements and flow values, with null
     * as the fourth argument.
     */
    override fun showTitleRes(index: Int) {
        agreementDelegate.selectIndex(
            index,
            agreementsLoader.agreements.value,
            stateProvider.currencyFlow.value,
            null,
            stateProvider.thirdOptionFlow.value
        )
    }

    override fun showWarning(value: String) {
        agreementDelegate.selectMarketByName(value,
            agreementsLoader.agreements.value,
            stateProvider.currencyFlow.value,
            null,
            stateProvider.thirdOptionFlow.value
        )
    }

    // Keeps the selection, the chosen currency and the published pager items in sync.
    override fun showMessage(marketName: String) {
        viewModelScope.launch {
            agreementDelegate.selection.collect {
                stateProvider.setOfferSelection(it)
            }
        }
        viewModelScope.launch {
            stateProvider.currencyFlow.collect {
                // Reapplies an existing selection to the new currency. The first selection is set
                // by the combined collector below, not here.
                if (agreementDelegate.selection.value != null) {
                    agreementDelegate.updateSelection(
                        agreementsLoader.agreements.value,
                        stateProvider.currencyFlow.value
                    )
                }
            }
        }
        viewModelScope.launch {
            // Runs once all three flows have emitted, then again on any change. Items are
            // republished every time, but marketName seeds the selection only while none exists.
            combine(
                agreementsLoader.agreements,
                stateProvider.currencyFlow,
                stateProvider.thirdOptionFlow
            ) { agreements, currency, thirdOption ->
                if (agreementDelegate.selection.value == null) {
                    agreementDelegate.updateSelection(agreements, currency, marketName)
                }
                agreementDelegate.publishItems(
                    agreements, currency, null, thirdOption
                )
            }.collect()
        }
    }
}
