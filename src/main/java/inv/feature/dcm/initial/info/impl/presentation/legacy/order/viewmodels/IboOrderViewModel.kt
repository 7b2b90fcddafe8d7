/*
 * Places an initial order from the given IboOrderDetails and exposes its progress as a stream of
 * LoadResult values. placeOrder logs an analytics event and publishes a loading state at once. It
 * then runs the work in viewModelScope: it maps the details to a request, sends it through the
 * order creator, maps the response to an Outcome, and publishes either that outcome or a failure.
 * The backing state starts as null and results drops nulls, so collectors see nothing until the
 * first placeOrder call.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.order.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.bonds.BondsAnalytics
import app.teldanor.TeldaNorOrderCreator
import app.result2.LoadResult
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails
import inv.library.analytics.api.domain.logEventPairs
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ibo.details.mapping.IboOrderDetailsMapper
import ordering.OrderSettingsData
import ibo.details.mapping.OrderStatusMapper
import result.Outcome

internal class IboOrderViewModel(
    private val orderPlacer: TeldaNorOrderCreator,
    private val requestMapper: IboOrderDetailsMapper,
    private val resultMapper: OrderStatusMapper,
    internal val analytics: BondsAnalytics,
    internal val orderSettings: OrderSettingsData,
) : ViewModel() {

    /**
     * Null only before the first order; as a StateFlow it hands a new collector just the latest
     * value.
     */
    private val resultState = MutableStateFlow<LoadResult<Outcome>?>(null)

    val results: Flow<LoadResult<Outcome>> = resultState.filterNotNull()

    @Suppress("TooGenericExceptionCaught")
    fun placeOrder(details: IboOrderDetails) {
        analytics.tracker.logEventPairs("BondsPublicOffering  OrderPlacement PlaceOrder Button Click", "ISIN" to details.details.isin)
        // Set synchronously, before the coroutine is launched, so the loading state is visible
        // immediately.
        resultState.value = LoadResult(LoadResult.Loading)

        viewModelScope.launch {
            val executionResult = try {
                val result = orderPlacer.createInitialTeldaNor(
                    requestMapper.convert(details)
                )
                Result.success(resultMapper.convert(result))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Result.failure(exception)
            }

            // getOrThrow cannot throw here because isSuccess was checked first.
            if (executionResult.isSuccess) {
                resultState.value = LoadResult(executionResult.getOrThrow())
            }

            executionResult.onFailure {
                resultState.value = LoadResult(LoadResult.Failure(it))
            }
        }
    }
}
