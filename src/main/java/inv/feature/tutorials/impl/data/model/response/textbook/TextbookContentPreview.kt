/*
 * Defines the kinds of item a textbook preview list can hold: a topic with content counts, a
 * banner with two color strings and deeplinkAndroid, and a dataless Unknown.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

interface TextbookContentPreview {
    /**
     * Topic progress is given by two counts, totalContent and finishedContent; only subheader,
     * mediaFileInfo and giftAvailable may be null or missing.
     */
    @JsonClass(generateAdapter = true)
    class Topic(
        @Json(name = "contentId") @JvmField val contentId: Int,
        @Json(name = "header") @JvmField val header: String,
        @Json(name = "subheader") @JvmField val subheader: String?,
        @Json(name = "mediaFileInfo") @JvmField val mediaFileInfo: List<MediaFileInfo>?,
        @Json(name = "giftAvailable") @JvmField val giftAvailable: Boolean?,
        @Json(name = "totalContent") @JvmField val totalContent: Int,
        @Json(name = "finishedContent") @JvmField val finishedContent: Int
    ) : TextbookContentPreview

    /**
     * Banner requires both color strings, deeplinkAndroid and isClosable; only subheader and
     * mediaFileInfo are optional.
     */
    @JsonClass(generateAdapter = true)
    class Banner(
        @Json(name = "contentId") @JvmField val contentId: Int,
        @Json(name = "header") @JvmField val header: String,
        @Json(name = "subheader") @JvmField val subheader: String?,
        @Json(name = "mediaFileInfo") @JvmField val mediaFileInfo: List<MediaFileInfo>?,
        @Json(name = "backgroundColorLight") @JvmField val backgroundColorLight: String,
        @Json(name = "backgroundColorDark") @JvmField val backgroundColorDark: String,
        @Json(name = "deeplinkAndroid") @JvmField val deeplinkAndroid: String,
        @Json(name = "isClosable") @JvmField val isClosable: Boolean
    ) : TextbookContentPreview

    /**
     * A singleton with no properties, so every Unknown is the same instance.
     */
    object Unknown : TextbookContentPreview
}
