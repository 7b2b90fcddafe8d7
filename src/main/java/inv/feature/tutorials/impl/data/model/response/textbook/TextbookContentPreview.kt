package inv.feature.tutorials.impl.data.model.response.textbook

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import pg.g_2
import pg.h_2

/**
 * Topic and Banner each carry their own field set, while Unknown holds no data.
 */
interface TextbookContentPreview {
    @h_2(generateAdapter = true)
    class Topic(
        @g_2(name = "contentId") val contentId: Int,
        @g_2(name = "header") val header: String,
        @g_2(name = "subheader") val subheader: String,
        @g_2(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @g_2(name = "giftAvailable") val giftAvailable: Boolean?,
        @g_2(name = "totalContent") val totalContent: Int,
        @g_2(name = "finishedContent") val finishedContent: Int
    ) : TextbookContentPreview

    @h_2(generateAdapter = true)
    class Banner(
        @g_2(name = "contentId") val contentId: Int,
        @g_2(name = "header") val header: String,
        @g_2(name = "subheader") val subheader: String,
        @g_2(name = "mediaFileInfo") val mediaFileInfo: List<MediaFileInfo>,
        @g_2(name = "backgroundColorLight") val backgroundColorLight: String,
        @g_2(name = "backgroundColorDark") val backgroundColorDark: String,
        @g_2(name = "deeplinkAndroid") val deeplinkAndroid: String,
        @g_2(name = "isClosable") val isClosable: Boolean
    ) : TextbookContentPreview

    /**
     * A single shared instance, so every Unknown compares equal to every other.
     */
    object Unknown : TextbookContentPreview
}
