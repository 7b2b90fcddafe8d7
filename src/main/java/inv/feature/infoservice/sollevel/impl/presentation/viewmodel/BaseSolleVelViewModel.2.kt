package inv.feature.infoservice.sollevel.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import featuretoggles.FeatureToggles
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.selection2.SolleVelRepository
import app.sync.QualificationChecker
import scopes.ViewModelScopes
import app.selection.SelectionInstrument

/**
 * Until subclasses set analyticItems, getMarketData returns null instead of a Result.
 */
abstract class BaseSolleVelViewModel(
    protected val marketDataUseCase: SolleVelRepository,
    protected val analyticsTracker: QualificationChecker,
    protected val marketDataMapper: FeatureToggles,
) : ViewModel() {

    private val disclaimerEvent = SingleLiveEvent<DisclaimerType>()
    val disclaimerEventView: SingleLiveEvent<DisclaimerType> = disclaimerEvent

    private var updateJob: Job? = null

    protected var analyticItems: List<SelectionInstrument>? = null
    protected var publicationBrand: PublicationBrand? = null

    // Returns null while no items have been set
    protected suspend fun getMarketData(): Result<List<SelectionInstrument>>? {
        return analyticItems?.let {
            marketDataUseCase.updateSelectionItems(it)
        }
    }

    // Starts a new update job only if none is currently active
    protected fun startUpdateMarketData(
        onSuccess: (List<SelectionInstrument>) -> Unit,
        onError: (Throwable?) -> Unit,
        withDelay: Boolean,
    ) {
        // A second call while a job is running is ignored, so its callbacks and withDelay flag are
        // dropped, not queued.
        if (updateJob?.isActive == true) return
        // The job is kept so cancelMarketDataUpdates and onCleared can stop it.
        updateJob = ViewModelScopes.viewModelScope(this).launch {
            startUpdateMarketDataWork(
                withDelay,
                marketDataUseCase,
                ::getMarketData,
                onSuccess,
                onError,
            )
        }
    }

    protected fun cancelMarketDataUpdates() {
        // Does nothing if no job was ever started.
        updateJob?.cancel()
    }

    override fun onCleared() {
        // Cancels the running update job so it does not outlive this ViewModel.
        cancelMarketDataUpdates()
    }
}
