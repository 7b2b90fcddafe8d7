/*
 * Holds an error reply's uuid, code and text, which must be present, plus optional system and
 * title fields that default to null.
 */
package inv.library.efs.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class EfsErrorDto(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "code") val code: String,
    @Json(name = "text") val text: String,
    @Json(name = "system") val system: String? = null,
    @Json(name = "title") val title: String? = null
)
