/*
 * Declares the closed set of lesson content kinds: an image with required light and dark links and
 * optional title and footnote, two text block kinds that each hold one required fragment, and a
 * fieldless Unknown.
 */
package inv.feature.tutorials.core.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

public sealed interface LessonContentItem {

    @JsonClass(generateAdapter = true)
    public data class Image(

        @Json(name = "title")
        public val title: String?,

        @Json(name = "footnote")
        public val footnote: String?,

        @Json(name = "imageLinkLight")
        public val imageLinkLight: String,

        @Json(name = "imageLinkDark")
        public val imageLinkDark: String,
    ) : LessonContentItem

    @JsonClass(generateAdapter = true)
    public data class FormattedTextBlock(

        @Json(name = "textFragment")
        public val textFragment: String,
    ) : LessonContentItem

    @JsonClass(generateAdapter = true)
    public data class TextBlock(

        @Json(name = "textFragment")
        public val textFragment: String,
    ) : LessonContentItem

    /**
     * Unknown has no fields and no adapter annotation; as an object it is one shared instance.
     */
    public object Unknown : LessonContentItem
}
