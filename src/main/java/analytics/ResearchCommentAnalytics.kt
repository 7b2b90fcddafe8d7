/*
 * Declares the research comment events: the list screen's show, error and back, and one comment's
 * show and clicks. Each comment event carries its anchorId and eventId.
 */
package analytics

import inv.feature.infoservice.research.api.model.presentation.EventType

/**
 * Events of the research comments: the list of all comments and one comment's screen.
 */
interface ResearchCommentAnalytics {
    fun onAllCommentsShow()

    fun onAllCommentsError()

    fun onAllCommentsBackClick()

    fun onAllCommentsCommentClick(eventType: EventType, anchorId: String, eventId: String)

    fun onCommentBackClick(eventType: EventType, anchorId: String, eventId: String)

    /**
     * The only comment event without an EventType.
     */
    fun onCommentSelectionButtonClick(anchorId: String, eventId: String)

    fun onCommentDisclaimerClick(eventType: EventType, anchorId: String, eventId: String)

    fun onCommentInstrumentClick(eventType: EventType, isin: String, ticker: String, anchorId: String, eventId: String)

    fun onCommentShow(eventType: EventType, anchorId: String, hasInstrument: Boolean, eventId: String)
}
