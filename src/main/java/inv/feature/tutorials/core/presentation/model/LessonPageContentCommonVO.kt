/*
 * Models the parcelable content blocks of a lesson page as a closed set: paragraphs, sidebars and
 * images.
 */
package inv.feature.tutorials.core.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LessonPageContentCommonVO : Parcelable {
    @Parcelize
    data class ParagraphVO(
        val text: String
    ) : LessonPageContentCommonVO

    @Parcelize
    data class SidebarVO(
        val text: String
    ) : LessonPageContentCommonVO

    /**
     * Only the image link is required; the title and footnote may be null.
     */
    @Parcelize
    data class ImageVO(
        val title: String?,
        val footnote: String?,
        val imageLink: String
    ) : LessonPageContentCommonVO
}
