/*
 * JSON model for an error message: errorId and text are required, while additionalText may be null
 * or missing.
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class InitialErrorTextDto(
    @Json(name = "errorId")
    val errorId: String,

    @Json(name = "text")
    val text: String,

    @Json(name = "additionalText")
    val additionalText: String?
)
