package inv.feature.tutorials.impl.data.model.response.topic

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import pg.g_2
import pg.h_2

/**
 * The variants are plain classes, not data classes, so equals compares identity. Lesson's
 * isFinished is the only nullable property; Banner requires even its mediaFileInfo list and
 * isClosable.
 */
sealed interface TopicContentPreview {

    @h_2(generateAdapter = true)
    class Lesson(
        @g_2(name = "contentId") val contentId: Int,
        @g_2(name = "header") val header: String,
        @g_2(name = "isFinished") val isFinished: Boolean?,
    ) : TopicContentPreview

    @h_2(generateAdapter = true)
    class Test(
        @g_2(name = "contentId") val contentId: Int,
        @g_2(name = "header") val header: String,
        @g_2(name = "subheader") val subheader: String,
        @g_2(name = "length") val length: String,
    ) : TopicContentPreview

    @h_2(generateAdapter = true)
    class Banner(
        @g_2(name = "contentId") val contentId: Int,
        @g_2(name = "header") val header: String,
        @g_2(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @g_2(name = "subheader") val subheader: String,
        @g_2(name = "backgroundColorLight") val backgroundColorLight: String,
        @g_2(name = "backgroundColorDark") val backgroundColorDark: String,
        @g_2(name = "deeplinkAndroid") val deeplinkAndroid: String,
        @g_2(name = "isClosable") val isClosable: Boolean,
    ) : TopicContentPreview

    object Unknown : TopicContentPreview
}
