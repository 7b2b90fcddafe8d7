/*
 * Holds the two colors of a lesson gradient as strings, plus optional dark-variant colors that may
 * be absent or null.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LessonGradient(
    @Json(name = "firstColor")val firstColor: String,
    @Json(name = "secondColor")val secondColor: String,
    @Json(name = "firstColorDark")val firstColorDark: String?,
    @Json(name = "secondColorDark")val secondColorDark: String?
)
