/*
 * Records promo feedback events, caches each one in a FeedbackRepository, updates locally cached
 * content and place data to match, and later uploads the stored batch. submitFeedback and
 * retryFeedback run on a private scope. When connectivity.isPromoEnabled is false, both discard
 * any stored events; otherwise they pass events to cacheFeedback, and retryFeedback then calls
 * sendFeedbacks, which clear also calls. cacheFeedback and sendFeedbacks both run under sendLock,
 * so storing an event and uploading the batch never interleave. An upload runs only when
 * feedbackConfig.ready is true and events are stored, and stored events are cleared only after a
 * successful replace.
 */
package inv.feature.sbercmsservice.impl.domain.interactor

import preview2.isPromo
import app.content.loader.PromoFeedbackUpdater
import app.contentapi.FeedbackSink
import app.contentapi.TitleProvider
import app.coroutines.DispatcherProvider
import app.promo.PromoFlags
import app.state3.ReadyState
import feedback.api.FeedbackRepository
import normelin.NormeLinFlag
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent.FeedbackType
import inv.network.entity.promo.CalsaNorPlace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import preview2.PreviewItem
import preview2.PreviewPlace
import androidx.activity.t_2

class PromoFeedbackInteractorImpl(
    apiModule: TitleProvider,
    private val promoRepository: FeedbackRepository,
    private val connectivity: NormeLinFlag,
    val settings: PromoFlags,
    private val feedbackConfig: ReadyState,
    private val coroutineContextProvider: DispatcherProvider
) : FeedbackSink {
    private val scope: CoroutineScope
    private val sendLock: Mutex = Mutex()
    /**
     * Read once at construction, falling back to an empty string when title is null, and sent with
     * every batch upload.
     */
    private val userId: String = apiModule.title ?: ""

    init {
        // SupervisorJob keeps one failing launch from cancelling the scope, so later calls still
        // run.
        scope = CoroutineScope(coroutineContextProvider.defaultDispatcher + SupervisorJob())
    }

    override fun submitFeedback(event: FeedbackEvent, previewItem: PreviewItem?) {
        scope.launch {
            if (connectivity.isPromoEnabled) {
                // Every event is queued except a STARTED event whose non-null preview item passes
                // isPromo.
                if (previewItem == null || !previewItem.isPromo || event.type != FeedbackType.STARTED) {
                    cacheFeedback(event)
                }
            } else {
                val events = promoRepository.getFeedbackEvents()
                if (events.isNotEmpty()) {
                    promoRepository.clearFeedback()
                }
            }
        }
    }

    override fun retryFeedback(event: FeedbackEvent, previewItem: PreviewItem?) {
        scope.launch {
            if (!connectivity.isPromoEnabled) {
                val events = promoRepository.getFeedbackEvents()
                if (events.isNotEmpty()) {
                    promoRepository.clearFeedback()
                }
            } else {
                // Uses the same filter as submitFeedback; the reference comparison !== gives the
                // same result as != for enum constants.
                if (previewItem == null || !previewItem.isPromo || event.type !== FeedbackType.STARTED) {
                    cacheFeedback(event)
                }
                // Runs after cacheFeedback returns in the same coroutine, so the event just stored
                // is part of this upload attempt.
                sendFeedbacks()
            }
        }
    }

    override fun clear() {
        // Only attempts to upload stored events; it does not itself remove them.
        scope.launch {
            sendFeedbacks()
        }
    }

    /**
     * Stores the event first, then uses the repository region as the session key to update cached
     * content and places for it.
     */
    private suspend fun cacheFeedback(event: FeedbackEvent) {
        sendLock.withLock {
            promoRepository.sendFeedback(event)
            val contentId =
                ContentId(event.campaignId, event.creativeId, false)
            val eventPlace = event.place
            val sessionKey = promoRepository.getRegion()
            updateContentAfterFeedback(contentId, eventPlace, event.type, sessionKey)
        }
    }

    private suspend fun sendFeedbacks() {
        sendLock.withLock {
            if (feedbackConfig.ready) {
                val events = promoRepository.getFeedbackEvents()
                // isPromoEnabled is checked again under the lock because it may have changed since
                // the caller checked it.
                if (events.isNotEmpty() && connectivity.isPromoEnabled) {
                    val result = promoRepository.replaceFeedbackEvents(userId, events)
                    // On failure the events stay stored and are sent again by a later
                    // sendFeedbacks call.
                    if (result.isSuccess) {
                        promoRepository.clearFeedback()
                    }
                }
            }
        }
    }

    /**
     * Reads the cached place, passes every item through PromoFeedbackUpdater and writes the copy
     * back; nothing happens when no place is cached.
     */
    private suspend fun updateCachedPreviewOpenedValue(
        place: Place,
        sessionKey: String,
        contentId: ContentId
    ) {
        val previewPlace = promoRepository.getPlaceRating(place, sessionKey)
        if (previewPlace != null) {
            // A mutable copy is needed because replaceAll works on a MutableList.
            val items = previewPlace.items.toMutableList()
            items.replaceAll(PromoFeedbackUpdater(this, contentId))
            val updatedPlace = previewPlace.copy(items = items)
            promoRepository.getPlaceFeedbackSummary(place, sessionKey, updatedPlace)
        }
    }

    private suspend fun updateContentAfterFeedback(
        contentId: ContentId,
        place: Place,
        type: FeedbackType,
        sessionKey: String
    ) {
        // LIKE and DISLIKE set the flags so that they exclude each other, while UNLIKE and
        // UNDISLIKE clear only their own flag.
        when (type) {
            FeedbackType.LIKE -> promoRepository.updateContentFeedback(
                contentId,
                { it.copy(isLiked = true, isDisliked = false) }
            )

            FeedbackType.DISLIKE -> promoRepository.updateContentFeedback(
                contentId,
                { it.copy(isLiked = false, isDisliked = true) }
            )

            FeedbackType.OPENED -> {
                updateCachedPreviewOpenedValue(place, sessionKey, contentId)
            }

            FeedbackType.CLOSE -> {
                // Drop the closed content from the cached place
                val previewPlace = promoRepository.getPlaceRating(place, sessionKey)
                previewPlace?.let {
                    // An item matches when its campaignId equals the content campaignId and its
                    // templateId equals creativeId, so ContentId(5, 7, false) removes only the
                    // item with campaign 5 and template 7.
                    val items = it.items.filterNot { previewItem: PreviewItem ->
                        previewItem.campaignId == contentId.campaignId && previewItem.templateId == contentId.creativeId
                    }
                    promoRepository.getPlaceFeedbackSummary(
                        place,
                        sessionKey,
                        previewPlace.copy(items = items)
                    )
                }

                promoRepository.hasContentFeedback(contentId)
                // For INSTRUMENT_DETAILS, the filtered place written above is replaced by an empty
                // item list.
                if (place.value == CalsaNorPlace.INSTRUMENT_DETAILS.value) {
                    val emptyPlace = PreviewPlace(place, true, emptyList())
                    promoRepository.getPlaceFeedbackSummary(place, sessionKey, emptyPlace)
                }
            }

            FeedbackType.UNLIKE -> promoRepository.updateContentFeedback(
                contentId,
                { it.copy(isLiked = false) }
            )

            FeedbackType.UNDISLIKE -> promoRepository.updateContentFeedback(
                contentId,
                { it.copy(isDisliked = false) }
            )

            else -> {
                // не обрабатывается
            }
        }
    }
}
