/*
 * Drives the portfolio stories state for the screen, held in one state flow that starts Idle. One
 * coroutine follows agreement coordinator updates and, when the toggle and the agreement allow,
 * starts a reload loop that fetches the stories place. Another resets the state to Idle whenever
 * the session turns inactive. Both write the same state, so the last writer wins.
 */
package inv.feature.portfolio.promo.presentation.delegate

import agreement.coordinator.CoordinatorInfoSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth3.SessionController
import app.contentapi.TitleProvider as BpiConfigSource
import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import app.events.EventSink
import app.portfolio.PortfolioFormatter
import app.prefs.api.PrefsStore
import common.result2.Result2
import inv.feature.portfolio.manager.model.AgreementCoordinatorInfo
import app.promo.toggle.FeatureToggle2 as PromoStoriesRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import preview2.PreviewPlace
import stories.features.StoriesFeatures
import java.util.concurrent.CancellationException

internal class StoriesViewModel(
    private val storiesRepository: PlaceInfoSource,
    private val featureToggle: PromoStoriesRepository,
    private val agreementInfos: CoordinatorInfoSource,
    private val agreementRepository: PrefsStore,
    private val storyScopeProvider: BpiConfigSource,
    internal val feedbackSink: FeedbackSink,
    private val permissionChecker: StoriesFeatures,
    internal val analytics: EventSink,
    internal val configProvider: PortfolioFormatter,
    private val promoFlowSource: SessionController,
) : ViewModel() {

    /**
     * Holds one pending reload, so a non-suspending emit is kept while a load runs; there is no
     * replay, so requests sent while no loop is collecting are lost.
     */
    internal val reloadRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val _stories = MutableStateFlow<Result2<PreviewPlace>>(Result2(Result2.Idle))
    val stories = _stories

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous block on each new info, which matters because
            // loadStories never returns on its own: it collects a shared flow until cancelled.
            agreementInfos.coordinatorInfoFlow().collectLatest { infos ->
                if (!featureToggle.isEnabled()) {
                    _stories.value = Result2(Result2.Idle)
                } else {
                    // Other info kinds leave the current state unchanged.
                    when (infos) {
                        is AgreementCoordinatorInfo.Agreed -> {
                            val type = infos.type
                            val visibility = agreementRepository.read(infos.agreementNumber)
                            // Stories load only for a brokerage agreement whose stored preferences
                            // mark them visible; a visible non-brokerage agreement gets Idle.
                            if (visibility.isStoriesVisible &&
                                type == AgreementCoordinatorInfo.Type.BROKERAGE
                            ) {
                                loadStories()
                            } else {
                                _stories.value = Result2(Result2.Idle)
                            }
                        }

                        is AgreementCoordinatorInfo.Declined -> {
                            _stories.value = Result2(Result2.Idle)
                        }

                        is AgreementCoordinatorInfo.Completed -> {
                            // A completed agreement loads without the visibility or type check.
                            loadStories()
                        }
                        else -> {}
                    }
                }
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged plus the filter reset the state once per switch to inactive;
            // this does not stop a running reload loop, so a later reload can set stories again.
            promoFlowSource.observeActive()
                .distinctUntilChanged()
                .filter { isActive -> !isActive }
                .collect { _stories.value = Result2(Result2.Idle) }
        }
    }

    /**
     * Loads the portfolio stories on start and on every reload request;
     * a failed or empty load resets the state to Idle.
     */
    private suspend fun loadStories() {
        reloadRequests
            .onStart { emit(value = Unit) }
            .collectLatest {
                // When portfolio stories are disabled, the request is skipped and the state stays
                // as it was rather than turning Idle.
                if (permissionChecker.isPortfolioStoriesEnabled().not()) { return@collectLatest }

                val place = try {
                    storiesRepository.loadPlaceInfo(
                        Place.PORTFOLIO_STORY,
                        storyScopeProvider.getTitle(),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
                // A null place, null items or an empty list all map to Idle.
                _stories.value = if (place?.items.isNullOrEmpty()) {
                    Result2(Result2.Idle)
                } else {
                    Result2(place)
                }
            }
    }

}
