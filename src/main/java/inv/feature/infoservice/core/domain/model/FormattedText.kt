/*
 * Parcelable text paired with its format, so callers can check whether it should be rendered as
 * markdown.
 */
package inv.feature.infoservice.core.domain.model

import android.os.Parcelable
import inv.feature.infoservice.core.domain.model.enums.TextFormat
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormattedText(
    val text: CharSequence,
    val format: TextFormat
) : Parcelable {
    fun isMarkdown() = format == TextFormat.MARKDOWN
}
