package inv.feature.tutorials.feedback.impl.data.model

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * All three fields are required strings; time is kept as text, unparsed.
 */
@JsonClass(generateAdapter = true)
class FeedbackItem(
  @JsonName(name = "contentId") val contentId: String,
  @JsonName(name = "time") val time: String,
  @JsonName(name = "type") val type: String,
)
