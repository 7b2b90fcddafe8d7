package inv.feature.tutorials.library.impl.data.model

import app.error.ContentSource
import json.JsonClass
import json.JsonName

@JsonClass(generateAdapter = true)
class LibraryResponse(
  @JsonName(name = "body") val body: LibraryBody,
  @JsonName(name = "errorCode") override val errorCode: String?,
  @JsonName(name = "errorMessage") val errorMessage: String?
) : ContentSource {
  /**
   * Exposes errorMessage as the ContentSource message; both are null when the server sends none.
   */
  override val message: String?
    get() = errorMessage
}
