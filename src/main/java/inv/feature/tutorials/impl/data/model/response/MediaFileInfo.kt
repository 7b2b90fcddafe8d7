/*
 * Describes one media file from JSON: file type, target and link are required strings, while
 * length, theme and the isFile flag may be null.
 */
package inv.feature.tutorials.impl.data.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFileInfo(
    @Json(name = "fileType")
    val fileType: String,

    @Json(name = "target")
    val target: String,

    @Json(name = "length")
    val length: String?,

    @Json(name = "link")
    val link: String,

    @Json(name = "theme")
    val theme: String?,

    @Json(name = "isFile")
    val isFile: Boolean?,
)
