package inv.feature.tutorials.feedback.impl.data.model

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Both fields are required; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
class FeedbackApplication(
  @JsonName(name = "channel") val channel: String,
  @JsonName(name = "version") val version: String,
)
