package inv.feature.tutorials.term.data.model

import com.squareup.moshi.Json

/** A lesson or topic linked from the dictionary: its type and id, its texts and its images. */
internal class ContentPreview(
    @Json(name = "contentId") val contentId: String,
    @Json(name = "type") val type: String,
    @Json(name = "header") val header: String,
    @Json(name = "subheader") val subheader: String?,
    @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
)
