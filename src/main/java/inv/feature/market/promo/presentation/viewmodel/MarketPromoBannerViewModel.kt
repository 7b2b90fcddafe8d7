/*
 * Holds the load state of a promo banner and fills it from MarketCalsaNorInteractor when the user
 * is eligible. On creation it watches the session and clears the state each time the session turns
 * inactive. getCalsaNor checks the gates, passes LoadResult.Loading to f_2.p, then stores either
 * the content or a Failure. sendStartedFeedback builds a STARTED feedback event from the content
 * and hands it to the feedback sink, unless the preview item is a promo preview.
 */
package inv.feature.market.promo.presentation.viewmodel

import androidx.activity.f_2
import androidx.activity.t_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentapi.FeedbackSink
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import banners.PortfolioAvailability
import promoaccess.MarketPromoBannerViewModelDeps
import calsanor.MarketCalsaNorInteractor
import app.feedback4.FeedbackEventFactory
import app.feedback4.CalsaNor
import stateflow.setFailure
import app.auth3.SessionController
import unnamed.StateFlows

internal class MarketPromoBannerViewModel(
    private val promoRepository: MarketCalsaNorInteractor,
    val feedbackTracker: FeedbackSink,
    private val sessionManager: SessionController,
    private val featureToggles: PortfolioAvailability,
    private val accessPolicy: MarketPromoBannerViewModelDeps,
) : ViewModel() {

    /**
     * Single backing state; publicState is the same instance, so a write through either is seen by
     * collectors of both.
     */
    private val promoState: MutableStateFlow<LoadResult<CalsaNor>> = StateFlows.createEmptyStateFlow()
    val publicState: MutableStateFlow<LoadResult<CalsaNor>> = promoState

    var cachedFlag: Boolean? = null
    /**
     * Read only by getCalsaNor's eligibility check; once true, later calls record a Failure
     * without reaching the interactor.
     */
    var blocked = false

    init {
        // Reset the state whenever the session becomes inactive
        viewModelScope.launch {
            sessionManager
                .observeActive()
                .distinctUntilChanged()
                .filter { !it }
                .collect {
                    promoState.value = LoadResult(null)
                }
        }
    }

    fun getCalsaNor() {
        viewModelScope.launch {
            // The checks short-circuit left to right, so for example an inactive session skips the
            // toggle and policy calls.
            val isEligible = sessionManager.isActive() &&
                featureToggles.isAvailable() &&
                accessPolicy.isAllowed() &&
                !blocked

            if (!isEligible) {
                setFailure(LoadResult.Failure(IllegalStateException()), promoState)
                return@launch
            }

            f_2.p(LoadResult.Loading, promoState)

            // A null result counts as a failure rather than as empty content.
            val content = promoRepository.getCalsaNor()
            if (content != null) {
                promoState.value = LoadResult(content)
            } else {
                promoState.value = LoadResult(
                    LoadResult.Failure(IllegalStateException())
                )
            }
        }
    }

    fun sendStartedFeedback(content: CalsaNor) {
        // Feedback is sent only when t_2.isPromoPreview is false for the preview item.
        val shouldSendFeedback = !t_2.isPromoPreview(content.previewItem)
        if (shouldSendFeedback) {
            val event = FeedbackEventFactory.createEvent(content, FeedbackEvent.FeedbackType.STARTED)
            feedbackTracker.retryFeedback(event, content.previewItem)
        }
    }
}
