package lesson.content

/**
 * One block of a lesson page: a paragraph, a sidebar box or an image with a light-theme link and a
 * dark-theme one.
 */
sealed class ContentItem {

    class Paragraph(@JvmField val text: String) : ContentItem()

    class Sidebar(@JvmField val text: String) : ContentItem()

    class Image(
        @JvmField val source: String?,
        @JvmField val footnote: String?,
        @JvmField val defaultLink: String,
        @JvmField val alternativeLink: String,
    ) : ContentItem()
}
