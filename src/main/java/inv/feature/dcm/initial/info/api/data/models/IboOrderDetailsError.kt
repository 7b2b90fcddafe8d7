/*
 * Error payload with three required strings, code, title and message, read and written by
 * IboOrderDetailsErrorJsonAdapter.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IboOrderDetailsError(
    @Json(name = "code")
    val code: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "message")
    val message: String,
)
