/*
 * Loads a promo screen from the repository into a state flow of LoadResult values, and sends
 * STARTED feedback for a place parsed from a string. loadPromoScreen launches on viewModelScope
 * with one shared exception handler, so an exception thrown while fetching or emitting becomes a
 * LoadResult.Failure on the same mutableUiState that uiState exposes read-only.
 * sendStartedFeedback works independently of loading and builds an event only when the place
 * string matches a Place value.
 */
package inv.feature.promo.screen.impl.presentation

import androidx.activity.f_2
import androidx.lifecycle.ViewModel
import promo.analytics.PromoEventSink
import app.contentapi.FeedbackSink as FeedbackSender
import flows.emitToFlow
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import app.component.Marker
import app.sync3.RangeFetcher as PromoRepository
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope
import flows.emitState
import unnamed.CommonUtils2
import conversion.PromoConverter

internal class PromoScreenViewModel(
    private val promoRepository: PromoRepository,
    internal val feedbackSender: FeedbackSender,
    internal val promoAnalytics: PromoEventSink,
) : ViewModel() {

    var isPdfOpened = false
    var shouldSendOpenedOnStart = true

    private val mutableUiState: MutableStateFlow<LoadResult<Marker>> = CommonUtils2.createEmptyStateFlow()
    val uiState = mutableUiState.asStateFlow()

    /**
     * Created once and passed to every launch in loadPromoScreen, so failures from all loads go
     * through the same handler.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)

    fun sendStartedFeedback(
        actionId: Long,
        feedbackId: Long,
        placeValue: String
    ) {
        shouldSendOpenedOnStart = true
        // An unknown place string gives null, and then no event is built or sent;
        // shouldSendOpenedOnStart has still been reset to true above.
        parsePlace(placeValue)?.let { place ->
            val event = FeedbackEvent(
                campaignId = actionId,
                creativeId = feedbackId,
                place = place,
                type = FeedbackEvent.FeedbackType.STARTED,
                metadata = FeedbackEventMetadata(null, 0, null)
            )
            feedbackSender.retryFeedback(event, null)
        }
    }

    fun loadPromoScreen(promoListId: Long, activePromoListId: Long) {
        viewModelScope.launch(exceptionHandler) {
            f_2.p(LoadResult.Loading, mutableUiState)
            // If this throws, the emit below is skipped and the handler publishes Failure instead.
            val response = promoRepository.fetchRange(promoListId, activePromoListId)
            response.emitToFlow(mutableUiState)
        }
    }

    companion object {
        /**
         * Returns the first Place whose value equals the string exactly, or null when none
         * matches.
         */
        fun parsePlace(value: String) = Place.values().find {
            it.value == value
        }
    }

    private class CoroutineErrorHandler(
        private val model: PromoScreenViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            // Runs for exceptions escaping a launched load; the held model reference is what lets
            // it write into the private state flow.
            LoadResult.Failure(throwable).emitState(model.mutableUiState)
            Logger2.root.errorWithThrowable(throwable, "Ошибка при получении промо экрана")
        }
    }
}
