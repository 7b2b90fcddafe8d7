/*
 * Holds three required JSON strings, code, title and message; the adapter rejects any of them that
 * is null or missing.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpoShowOrderError(
    @Json(name = "code")
    val code: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "message")
    val message: String,
)
