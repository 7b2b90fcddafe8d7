/*
 * Wraps a textbook result with an optional body; errorCode and errorMessage satisfy ContentSource,
 * whose message simply returns errorMessage.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import app.error.ContentSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TextbookResponse (
    @Json(name = "body")
    val body: TextbookBody?,
    @Json(name = "errorCode")
    override val errorCode: String?,
    @Json(name = "errorMessage")
    val errorMessage: String?
) : ContentSource {
    override val message: String?
        get() = errorMessage
}
