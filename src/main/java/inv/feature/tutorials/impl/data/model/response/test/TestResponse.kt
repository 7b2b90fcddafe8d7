package inv.feature.tutorials.impl.data.model.response.test

import app.error.ContentSource
import serialization.JsonClass
import serialization.JsonName

@JsonClass(generateAdapter = true)
data class TestResponse(
    @JsonName(name = "body") val body: TestBody?,
    @JsonName(name = "errorCode") override val errorCode: String?,
    @JsonName(name = "errorMessage") val errorMessage: String?,
) : ContentSource {
  /**
   * Exposes errorMessage under the ContentSource name; null when omitted or null.
   */
  override val message: String?
    get() = errorMessage
}
