/*
 * Drives the sender-side agreement pager: a SourceSelector holds the item list and the current
 * selection, and the two are combined into the LiveData the screen observes. showMessage starts
 * the work by pushing selections into CurrencyState and rebuilding items when agreements, offer
 * selection, currency or second option change. The other overrides read current flow values to
 * post a navigation event or change the selection.
 */
package inv.feature.briritia.impl.presentation.delegates.agreement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import agreement.AgreementData
import agreement.AgreementPagerVO
import app.transfer.selection.SourceSelector
import viewmodel.SimpleTitleScreenViewModel
import currency.state.CurrencyState
import inv.feature.briritia.api.presentation.model.MarketPickerInfo
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AgreementSenderPagerViewModel(
    private val currencyState: CurrencyState,
    private val agreementsLoader: AgreementsLoader,
) : ViewModel(),
    SimpleTitleScreenViewModel {

    private val sender = SourceSelector()
    val mutableNavigator = MutableLiveData<MarketPickerInfo>()
    override val navigator: LiveData<MarketPickerInfo> = mutableNavigator

    /**
     * Any emission of items or selection builds a new AgreementPagerVO; with no selection yet, for
     * example a null selection over three items, the pager shows position 0.
     */
    override val liveData = sender.items.combine(sender.selection) { items, selected ->

        val position = selected?.position ?: 0

        AgreementPagerVO(
            position,
            items,
        )
    }.asLiveData(viewModelScope.coroutineContext)

    override fun showMessage(initialName: String) {

        // Each collector gets its own launch because collect suspends, so collectors sharing one
        // coroutine would block the ones after them.
        viewModelScope.launch {
            sender.selection.collect { selection ->
                currencyState.setOffer(selection)
            }
        }

        viewModelScope.launch {
            currencyState.currencyFlow.collect { currencyTo ->

                if (sender.selection.value != null) {
                    sender.rebuildItems(
                        source = agreementsLoader.agreements.value,
                        currencyFrom = currencyState.currencyFlow.value,
                    )
                }
            }
        }

        viewModelScope.launch {
            // combine emits only after all four flows have produced a value, then on any change,
            // so each rebuild uses the latest value of every input.
            combine(
                agreementsLoader.agreements,
                currencyState.offerSelectionFlow,
                currencyState.currencyFlow,
                currencyState.secondOptionFlow,
            ) { agreements, selected, currencyFrom, warning ->
                // The initial selection is made only once, before anything has been selected
                val position = sender.selection.value
                if (position == null) {
                    sender.select(agreements, currencyFrom, initialName, selected)
                }
                sender.rebuildItems(
                    source = agreements,
                    currencyFrom = currencyFrom,
                    selected = selected,
                    warningMessage = warning
                )
            }.collect()
        }
    }

    override fun showInfo(info: String) {
        val agreement =
            currencyState.offerFlow.value?.account?.marketType?.name ?: return
        val currency = currencyState.currencyFlow.value.currencyCode
        // Setting value must happen on the main thread.
        mutableNavigator.value = MarketPickerInfo(info, currency, agreement, "SENDER")
    }

    override fun showWarning(warning: String) {
        // Takes snapshots of current flow values; once showMessage is running, the new selection
        // reaches CurrencyState through its first collector.
        sender.selectByName(
            warning,
            source = agreementsLoader.agreements.value,
            currencyFrom = currencyState.currencyFlow.value,
            offerSelection = currencyState.offerSelectionFlow.value,
            warningSelection = currencyState.secondOptionFlow.value
        )
    }

    override fun showTitleRes(warningRes: Int) {
        sender.selectIndex(
            warningRes,
            source = agreementsLoader.agreements.value,
            currencyFrom = currencyState.currencyFlow.value,
            offerSelection = currencyState.offerSelectionFlow.value,
            warningSelection = currencyState.secondOptionFlow.value
        )
    }
}
