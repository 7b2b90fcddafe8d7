/*
 * Pairs an app version string with a list of FeedbackEvent values.
 */
package feedback

import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent

data class FeedbackEvents(
    val appVersion: String,
    val events: List<FeedbackEvent>
)
