package inv.feature.tutorials.term.data.model

import com.squareup.moshi.Json

/** One media file of a content preview: what it is for, its kind, its theme and its link. */
internal class MediaFileInfo(
    @Json(name = "target") val target: String,
    @Json(name = "fileType") val fileType: String,
    @Json(name = "theme") val theme: String?,
    @Json(name = "link") val link: String,
)
