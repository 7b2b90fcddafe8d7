/*
 * Request body that pairs the list of feedback entries with the details of the sending
 * application.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class FeedbackRequest(
  @Json(name = "feedbacks") val feedbacks: List<FeedbackItem>,
  @Json(name = "application") val application: FeedbackApplication,
)
