/*
 * Submits an order and publishes its progress as a flow of LoadResult values. placeOrder stores
 * the details, logs an analytics event and emits Loading. It then launches in viewModelScope,
 * converts the details to request parameters, sends them, and maps the response to an
 * IboOrderState. Any error other than cancellation becomes Failure. The backing flow starts at
 * null, so collectors of state see nothing until the first placeOrder call.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels

import app.analytics.bonds.BondsAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.teldanor.TeldaNorOrderCreator
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState
import inv.library.analytics.api.domain.logEventPairs
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ibo.presentation.OrderDetailsConverter
import ibo.presentation.OrderStateConverter
import app.result2.LoadResult

internal class IboOrderViewModel(
    private val orderRepository: TeldaNorOrderCreator,
    private val requestMapper: OrderDetailsConverter,
    private val responseMapper: OrderStateConverter,
    internal val analytics: BondsAnalytics,
) : ViewModel() {

    private val mutableState = MutableStateFlow<LoadResult<IboOrderState>?>(null)
    val state = mutableState.filterNotNull()

    /**
     * Holds the details from the last placeOrder call and stays null until the first call.
     */
    var orderDetails: IboOrderDetails? = null
        private set

    fun placeOrder(orderDetails: IboOrderDetails) {
        this.orderDetails = orderDetails

        analytics.tracker.logEventPairs(
            "BondsPublicOffering  OrderPlacement PlaceOrder Button Click",
            "ISIN" to orderDetails.details.isin,
        )

        // Emitted before the launch, so collectors show loading before the request starts.
        mutableState.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            try {
                val params = requestMapper.convert(orderDetails)
                val result = orderRepository.createInitialTeldaNor(params)
                mutableState.value = LoadResult(responseMapper.convert(result))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                mutableState.value = LoadResult(LoadResult.Failure(t))
            }
        }
    }
}
