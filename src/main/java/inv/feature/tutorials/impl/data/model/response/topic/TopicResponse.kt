package inv.feature.tutorials.impl.data.model.response.topic

import app.error.ContentSource
import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
internal data class TopicResponse(
  @JsonName(name = "body") val body: TopicBody?,
  @JsonName(name = "errorCode") override val errorCode: String?,
  @JsonName(name = "errorMessage") val errorMessage: String?
) : ContentSource {

  /**
   * ContentSource reads the server's errorMessage through this property, which is null when the
   * response has none.
   */
  override val message: String?
    get() = errorMessage
}
