package app.contentapi

import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent
import preview2.PreviewItem

/** Sends the feedback, in the call form that the section click handlers use. */
fun FeedbackSink.send(event: FeedbackEvent, item: PreviewItem) = submitFeedback(event, item)
