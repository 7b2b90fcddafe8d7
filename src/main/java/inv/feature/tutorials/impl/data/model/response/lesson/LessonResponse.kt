/*
 * Wraps a lesson response. body holds the lesson when present, errorCode overrides the
 * ContentSource member, and message returns errorMessage.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import app.error.ContentSource
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LessonResponse(
    @Json(name = "body") val body: LessonBody?,
    @Json(name = "errorCode") override val errorCode: String?,
    @Json(name = "errorMessage") val errorMessage: String?
) : ContentSource {
    override val message: String?
        get() = errorMessage
}
