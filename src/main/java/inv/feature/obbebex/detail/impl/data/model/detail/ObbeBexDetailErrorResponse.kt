/*
 * Holds the error block of a response: a code, a title and a text, all three required non-null
 * strings.
 */
package inv.feature.obbebex.detail.impl.data.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ObbeBexDetailErrorResponse(

    @Json(name = "code") val code: String,

    @Json(name = "title") val title: String,

    @Json(name = "text") val text: String,
)
