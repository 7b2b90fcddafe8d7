/*
 * Same shape as TextbookResponse but with a TextbookBodyOld body; errorCode and errorMessage feed
 * ContentSource, and message returns errorMessage.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import app.error.ContentSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TextbookResponseOld (
    @Json(name = "body")
    val body: TextbookBodyOld?,
    @Json(name = "errorCode")
    override val errorCode: String?,
    @Json(name = "errorMessage")
    val errorMessage: String?
) : ContentSource {
    override val message: String?
        get() = errorMessage
}
