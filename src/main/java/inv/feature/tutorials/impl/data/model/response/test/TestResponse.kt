/*
 * Holds a response envelope whose body and both error fields may each be null or absent, and
 * exposes errorMessage as ContentSource's message.
 */
package inv.feature.tutorials.impl.data.model.response.test

import app.error.ContentSource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TestResponse(
    @Json(name = "body") val body: TestBody?,
    @Json(name = "errorCode") override val errorCode: String?,
    @Json(name = "errorMessage") val errorMessage: String?,
) : ContentSource {
  override val message: String?
    get() = errorMessage
}
