package textbook

/**
 * One preview on the textbook and course lists: a topic with its progress, or a banner.
 */
sealed class PreviewItem {

    /** A banner preview; [isClosable] says whether the user may close it. */
    data class BannerPreviewItem(
        val contentId: Int,
        val header: String,
        val subheader: String,
        val imageLinkLight: String,
        val imageLinkDark: String,
        val backgroundColorLight: String,
        val backgroundColorDark: String,
        val deeplink: String,
        val isClosable: Boolean,
    ) : PreviewItem()

    /** A topic preview with its finished and total content; [isCourse] marks a course's topic. */
    data class TopicPreviewItem(
        val contentId: Int,
        val header: String,
        val subheader: String,
        val imageLinkLight: String,
        val imageLinkDark: String,
        val finishedContent: Int,
        val totalContent: Int,
        val giftAvailable: Boolean?,
        val isCourse: Boolean,
    ) : PreviewItem()
}
