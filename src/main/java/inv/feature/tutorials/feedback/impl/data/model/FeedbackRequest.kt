package inv.feature.tutorials.feedback.impl.data.model

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * An empty feedbacks list is valid; only a null or absent one is rejected.
 */
@JsonClass(generateAdapter = true)
class FeedbackRequest(
  @JsonName(name = "feedbacks") val feedbacks: List<FeedbackItem>,
  @JsonName(name = "application") val application: FeedbackApplication,
)
