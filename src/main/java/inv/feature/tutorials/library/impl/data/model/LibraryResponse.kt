/*
 * Holds a parsed library reply, meaning its body plus an optional error code and message, and
 * exposes errorMessage as ContentSource's message.
 */
package inv.feature.tutorials.library.impl.data.model

import app.error.ContentSource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal class LibraryResponse(
  @Json(name = "body") val body: LibraryBody,
  @Json(name = "errorCode") override val errorCode: String?,
  @Json(name = "errorMessage") val errorMessage: String?
) : ContentSource {
  override val message: String?
    get() = errorMessage
}
