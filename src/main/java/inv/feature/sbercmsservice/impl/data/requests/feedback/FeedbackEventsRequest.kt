/*
 * Groups several feedback events into one object under a single feedbacks list.
 */
package inv.feature.sbercmsservice.impl.data.requests.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackEventsRequest(
    val feedbacks: List<FeedbackEventRequest>,
)
