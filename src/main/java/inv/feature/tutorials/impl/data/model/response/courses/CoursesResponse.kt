/*
 * Wraps a courses reply from JSON: a body that may be null plus optional errorCode and
 * errorMessage, exposed through ContentSource.
 */
package inv.feature.tutorials.impl.data.model.response.courses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.error.ContentSource

@JsonClass(generateAdapter = true)
class CoursesResponse(
    @Json(name = "body")
    val body: CoursesBody?,

    @Json(name = "errorCode")
    override val errorCode: String?,

    @Json(name = "errorMessage")
    val errorMessage: String?
) : ContentSource {
    override val message: String?
        get() = errorMessage
}
