package analytics

import inv.feature.infoservice.research.api.model.presentation.EventType

/**
 * Events of the daily review screen: its show, the read to the end, and the clicks on it.
 */
interface ResearchAnalytics {
    fun onDailyReviewShow(type: EventType, publicationId: String, viewedSettings: Boolean?, viewedInstruments: Boolean?)

    fun onDailyReviewDisclaimerClick(type: EventType, publicationId: String)

    fun onDailyReviewAllClick(type: EventType, publicationId: String)

    fun onDailyReviewRead(type: EventType, publicationId: String)

    fun onDailyReviewBackClick(type: EventType, publicationId: String)

    fun onDailyReviewReviewClick(type: EventType, publicationId: String)
}
