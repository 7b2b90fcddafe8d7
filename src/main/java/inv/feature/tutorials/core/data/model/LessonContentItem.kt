package inv.feature.tutorials.core.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Each kind is parsed by its own adapter. FormattedTextBlock and TextBlock both hold only
 * textFragment, so the JSON fields alone cannot tell them apart.
 */
public sealed interface LessonContentItem {

    @JsonClass(generateAdapter = true)
    public data class Image(

        @JsonName(name = "title")
        public val title: String?,

        @JsonName(name = "footnote")
        public val footnote: String?,

        @JsonName(name = "imageLinkLight")
        public val imageLinkLight: String,

        @JsonName(name = "imageLinkDark")
        public val imageLinkDark: String,
    ) : LessonContentItem

    @JsonClass(generateAdapter = true)
    public data class FormattedTextBlock(

        @JsonName(name = "textFragment")
        public val textFragment: String,
    ) : LessonContentItem

    @JsonClass(generateAdapter = true)
    public data class TextBlock(

        @JsonName(name = "textFragment")
        public val textFragment: String,
    ) : LessonContentItem

    /**
     * Unknown carries no data, so one shared instance serves every occurrence.
     */
    public object Unknown : LessonContentItem
}
