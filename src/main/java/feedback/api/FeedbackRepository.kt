/*
 * Declares the operations a feedback data source offers: reading and sending feedback events,
 * querying place ratings and summaries, loading content items and changing stored feedback. The
 * signatures fix no caching, threading or storage. Only getRegion and the locale property are
 * non-suspending, so they can be read outside a coroutine.
 */
package feedback.api

import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.content.ContentId
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import content.ContentItem
import preview2.PreviewPlace

interface FeedbackRepository {
    fun getRegion(): String

    suspend fun getFeedbackEvents(): List<FeedbackEvent>

    suspend fun getPlaceFeedbackSummary(place: Place, locale: String, previewPlace: PreviewPlace): Boolean

    suspend fun sendFeedback(feedbackEvent: FeedbackEvent)

    suspend fun getPlaceRating(place: Place, locale: String): PreviewPlace?

    suspend fun hasContentFeedback(contentId: ContentId): Boolean

    suspend fun clearFeedback()

    suspend fun getContentItems(
        contentIds: List<ContentId>,
        locale: String,
        forceUpdate: Boolean
    ): List<ContentItem>

    suspend fun getPlaceRatings(
        places: List<Place>,
        currentPlace: Place,
        region: String,
        locale: String,
        forceUpdate: Boolean
    ): List<PreviewPlace>

    /**
     * The update function gets the current ContentItem and returns its replacement; the Boolean is
     * the only outcome the caller sees.
     */
    suspend fun updateContentFeedback(
        contentId: ContentId,
        update: (ContentItem) -> ContentItem
    ): Boolean

    suspend fun replaceFeedbackEvents(
        id: String,
        feedbackEvents: List<FeedbackEvent>
    ): Result<Unit>

    val locale: String?
}
