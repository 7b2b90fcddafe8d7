/*
 * Loads the status of one order after a configurable delay and publishes it as a composite UI
 * state. The state flow starts in its loading form. Load resets it to that form, waits, asks the
 * remote source for the order named by params, then writes either the screen data and sections or
 * the error. A coroutine exception handler writes the same error state when the fetch throws
 * instead of returning a failure.
 */
package inv.feature.melmero.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import app.trade.flags.DomFeature
import inv.feature.melmero.impl.domain.models.OrderStatusParams
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import tradeorders.TradeOrderRemoteSource

class OrderStatusViewModel(
    private val repository: TradeOrderRemoteSource,
    private val params: OrderStatusParams,
    domFeature: DomFeature,
) : ViewModel() {

    private val mutableState = MutableStateFlow(CompositeUiState(null, emptyList(), 0, true, null, true))
    val state = mutableState

    // Delay before the status is requested, taken from the feature config when set
    private val timeout = domFeature.orderStatusDelayMs()?.toLong() ?: 300

    /**
     * Context element keyed by CoroutineExceptionHandler, so launch uses it as the handler for
     * anything thrown and not caught in load's coroutine.
     */
    inner class ErrorHandler(k: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(k) {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            mutableState.value = CompositeUiState(null, emptyList(), 0, false, e, true)
        }
    }

    private val errorHandler = ErrorHandler(CoroutineExceptionHandler)

    /**
     * This block must stay below timeout and errorHandler, because initializers run in order and
     * load would otherwise read them before they are set.
     */
    init {
        load(timeout)
    }

    fun load(timeoutMs: Long) {
        viewModelScope.launch(errorHandler) {
            mutableState.value = CompositeUiState(null, emptyList(), 0, true, null, true)
            // With no configured delay this waits 300 ms before fetching.
            delay(timeoutMs)
            val result = repository.fetchOrderStatus(
                orderOwnerId = params.orderOwnerId,
                tradingAccountId = params.tradingAccountId,
                orderId = params.orderId
            )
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
