/*
 * Holds one error entry read from JSON: an error id and text, both required, plus optional
 * additional text.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileInitialErrorTextDto(
    @Json(name = "errorId") val errorId: String,
    @Json(name = "text") val text: String,
    @Json(name = "additionalText") val additionalText: String?,
)
