/*
 * Holds a topic reply's nullable body and error fields, and serves errorMessage as the message
 * that ContentSource requires.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import app.error.ContentSource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class TopicResponse(
  @Json(name = "body") val body: TopicBody?,
  @Json(name = "errorCode") override val errorCode: String?,
  @Json(name = "errorMessage") val errorMessage: String?
) : ContentSource {

  override val message: String?
    get() = errorMessage
}
