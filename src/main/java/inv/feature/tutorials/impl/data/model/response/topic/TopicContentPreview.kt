/*
 * Declares the closed set of item kinds that a topic's contentPreview list can hold. Lesson, Test
 * and Banner carry parsed fields, while Unknown carries none. Because the interface is sealed, a
 * when over TopicContentPreview can be exhaustive with these four cases.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface TopicContentPreview {

    /**
     * These are plain classes, not data classes, so two items with equal fields are not equal.
     */
    @JsonClass(generateAdapter = true)
    class Lesson(
        @Json(name = "contentId") val contentId: Int,
        @Json(name = "header") val header: String,
        @Json(name = "isFinished") val isFinished: Boolean?,
    ) : TopicContentPreview

    @JsonClass(generateAdapter = true)
    class Test(
        @Json(name = "contentId") val contentId: Int,
        @Json(name = "header") val header: String,
        @Json(name = "subheader") val subheader: String,
        @Json(name = "length") val length: String?,
    ) : TopicContentPreview

    /**
     * Unlike Lesson and Test, every Banner property is non-null, so each one must be present in
     * the JSON.
     */
    @JsonClass(generateAdapter = true)
    class Banner(
        @Json(name = "contentId") val contentId: Int,
        @Json(name = "header") val header: String,
        @Json(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @Json(name = "subheader") val subheader: String,
        @Json(name = "backgroundColorLight") val backgroundColorLight: String,
        @Json(name = "backgroundColorDark") val backgroundColorDark: String,
        @Json(name = "deeplinkAndroid") val deeplinkAndroid: String,
        @Json(name = "isClosable") val isClosable: Boolean,
    ) : TopicContentPreview

    object Unknown : TopicContentPreview
}
