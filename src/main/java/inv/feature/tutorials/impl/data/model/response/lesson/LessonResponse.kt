package inv.feature.tutorials.impl.data.model.response.lesson

import app.error.ContentSource
import serialization.JsonClass
import serialization.JsonName

/**
 * Every field is optional, and message exposes errorMessage through ContentSource.
 */
@JsonClass(generateAdapter = true)
data class LessonResponse(
    @JsonName(name = "body") val body: LessonBody?,
    @JsonName(name = "errorCode") override val errorCode: String?,
    @JsonName(name = "errorMessage") val errorMessage: String?
) : ContentSource {
    override val message: String?
        get() = errorMessage
}
