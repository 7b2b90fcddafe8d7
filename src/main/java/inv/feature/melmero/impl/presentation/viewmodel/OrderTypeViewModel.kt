/*
 * Loads the order types for one instrument and direction into a composite UI state, and relays two
 * events from the type list. The state starts in its loading form. Load resets it, calls the
 * remote source with the params' direction, exchange, class code, ticker and trading section, then
 * writes either the screen data and sections or the error. Info taps are posted to orderTypeEvent,
 * and a pick is signalled through closeEvent.
 */
package inv.feature.melmero.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.melmero.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import inv.feature.melmero.impl.domain.models.OrderTypesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tradeorders.TradeOrderRemoteSource

class OrderTypeViewModel(
    private val repository: TradeOrderRemoteSource,
    private val params: OrderTypesParams,
) : ViewModel() {

    private val orderTypeEvent = SingleLiveEvent<OrderTypeInfo>()
    val orderTypeEvents = orderTypeEvent
    private val closeEvent = SingleLiveEvent<Unit>()
    /**
     * closeEvents and closeEvent are the same object, so callers can both set and observe it
     * through the public name.
     */
    val closeEvents = closeEvent

    /** A picked type closes the screen: the type list's delegate sets and watches the close event. */
    val mutableOrderTypeClick: SingleLiveEvent<Unit>
        get() = closeEvent
    /**
     * Returns the same instance as mutableOrderTypeClick; the two getters differ only in name.
     */
    val orderTypeClick: SingleLiveEvent<Unit>
        get() = closeEvents

    /** A type's info, shown in a dialog by the type list's delegate. */
    val orderTypeInfoClick: SingleLiveEvent<OrderTypeInfo>
        get() = orderTypeEvents

    fun onTypeInfoClick(info: OrderTypeInfo) {
        // Setting a LiveData value directly must be done on the main thread.
        orderTypeEvent.value = info
    }

    private val mutableState = MutableStateFlow(CompositeUiState(null, emptyList(), 0, true, null, true))
    val state = mutableState

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            mutableState.value = CompositeUiState(null, emptyList(), 0, true, null, true)
            val result = repository.modifyOrder(
                direction = params.direction,
                exchange = params.exchange,
                classCode = params.classCode,
                ticker = params.ticker,
                tradingSection = params.tradingSection
            )
            // Only the payload and the fourth argument differ from the initial state; the fourth
            // argument becomes false once a result or an error arrives.
            result.onSuccess { response ->
                mutableState.value = CompositeUiState(
                    response.screenData,
                    response.sections,
                    0,
                    false,
                    null,
                    true
                )
            }.onFailure { e ->
                mutableState.value = CompositeUiState(null, emptyList(), 0, false, e, true)
            }
        }
    }
}
