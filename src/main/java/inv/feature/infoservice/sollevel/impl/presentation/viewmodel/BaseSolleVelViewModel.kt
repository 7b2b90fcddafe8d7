/*
 * Provides the base view model that polls market data for a list of selection instruments. A
 * subclass sets analyticItems and calls startUpdateMarketData. One job in viewModelScope then
 * fetches through the repository every 15 seconds and hands each result to a Collector, which
 * sends it to the callbacks. Polling ends on the first failed result, on cancelMarketDataUpdates,
 * or when the view model is cleared.
 */
package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.FeatureToggles
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.selection.SelectionMarketData
import app.analytics.selection2.SolleVelRepository
import app.sync.QualificationChecker
import app.selection.SelectionInstrument

internal abstract class BaseSolleVelViewModel(
    protected val marketDataUseCase: SolleVelRepository,
    val analyticsTracker: QualificationChecker,
    protected val marketDataMapper: FeatureToggles,
) : ViewModel() {

    internal val disclaimerEvent = SingleLiveEvent<DisclaimerType>()
    /**
     * This is the same event object as disclaimerEvent, exposed without the internal modifier.
     */
    val disclaimerEventView: SingleLiveEvent<DisclaimerType> = disclaimerEvent

    /**
     * Holds the only polling job, so that repeated start calls never run two loops at once.
     */
    private var updateJob: Job? = null

    protected var analyticItems: List<SelectionInstrument>? = null
    var publicationBrand: PublicationBrand? = null

    // Returns null while no items have been set
    protected suspend fun getMarketData(): Result<SelectionMarketData>? {
        return analyticItems?.let {
            marketDataUseCase.updateSelectionItems(it)
        }
    }

    // Starts a new update job only if none is currently active
    protected fun startUpdateMarketData(
        onSuccess: (SelectionMarketData) -> Unit,
        onError: (Throwable) -> Unit,
        withDelay: Boolean,
    ) {
        // A second call while the first job is delaying or looping does nothing. After a cancel or
        // failure the job is inactive, so a new call starts fresh.
        if (updateJob?.isActive == true) return
        updateJob = viewModelScope.launch {
            if (withDelay) {
                // With the delay, the first request comes 15 seconds after start. Without it, the
                // first request is immediate.
                delay(15000L)
            }
            // Requests market data again every 15 seconds and emits each non-null result
            val flow = flow {
                while (true) {
                    val result: Result<SelectionMarketData>? = getMarketData()
                    // A null result means analyticItems is unset, and the loop keeps retrying
                    // instead of stopping.
                    if (result != null) {
                        emit(result)
                    }
                    delay(15000L)
                }
            }

            // collect suspends for the job's whole life. Collector cancels this same job on a
            // failure.
            flow.collect(Collector(onSuccess, this@BaseSolleVelViewModel, onError))
        }
    }

    fun cancelMarketDataUpdates() {
        updateJob?.cancel()
    }

    override fun onCleared() {
        cancelMarketDataUpdates()
    }
}
