/*
 * Holds one feedback entry with a content id, a time and a type, each a required JSON string under
 * the same name.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class FeedbackItem(
  @Json(name = "contentId") val contentId: String,
  @Json(name = "time") val time: String,
  @Json(name = "type") val type: String,
)
