/*
 * Holds the sending application's channel and version, each a required JSON string under the same
 * name.
 */
package inv.feature.tutorials.feedback.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class FeedbackApplication(
  @Json(name = "channel") val channel: String,
  @Json(name = "version") val version: String,
)
