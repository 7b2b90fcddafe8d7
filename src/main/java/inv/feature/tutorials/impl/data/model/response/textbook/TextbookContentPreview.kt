package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Topic and Banner each carry their own field set, while Unknown holds no data.
 */
interface TextbookContentPreview {
    @JsonClass(generateAdapter = true)
    class Topic(
        @Json(name = "contentId") val contentId: Int,
        @Json(name = "header") val header: String,
        @Json(name = "subheader") val subheader: String,
        @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @Json(name = "giftAvailable") val giftAvailable: Boolean?,
        @Json(name = "totalContent") val totalContent: Int,
        @Json(name = "finishedContent") val finishedContent: Int
    ) : TextbookContentPreview

    @JsonClass(generateAdapter = true)
    class Banner(
        @Json(name = "contentId") val contentId: Int,
        @Json(name = "header") val header: String,
        @Json(name = "subheader") val subheader: String,
        @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @Json(name = "backgroundColorLight") val backgroundColorLight: String,
        @Json(name = "backgroundColorDark") val backgroundColorDark: String,
        @Json(name = "deeplinkAndroid") val deeplinkAndroid: String,
        @Json(name = "isClosable") val isClosable: Boolean
    ) : TextbookContentPreview

    /**
     * A single shared instance, so every Unknown compares equal to every other.
     */
    object Unknown : TextbookContentPreview
}
