/*
 * Builds one styled CharSequence from a company profile section. Entries from all blocks are
 * flattened in order. Each entry whose text is not blank gets an optional styled title, a spacer
 * line and its body. The body goes through Markwon when the entry's first value is marked as
 * markdown. Blank lines separate the entries.
 */
package app.companyprofile

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import io.noties.markwon.Markwon as e
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.core.domain.model.enums.TextFormat
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import ru.melrano.investor.R

object CompanyProfileFormatter {

    @JvmStatic
    fun formatProfile(
        profile: CompanyProfileModel.Section,
        context: Context,
        markwon: e,
    ) : CharSequence {
        val content = SpannableStringBuilder()
        profile.blocks.flatMap { block ->
            block.entries
        }.forEach { entry ->
            val heading = entry.heading
            val title = heading.title
            // The texts of all values are joined with no separator, and values without content are
            // skipped.
            val body = entry.values.mapNotNull { it.text?.content }.joinToString("")
            // Only the first value's format decides whether the whole joined body is treated as
            // markdown.
            val formattedText: FormattedText? = run {
                val text = entry.values.first().text
                val content = text?.content
                if (text != null && content != null) {
                    FormattedText(
                        content,
                        TextFormat.from(text.contentFormat),
                    )
                } else {
                    null
                }
            }
            val isMarkdown = formattedText?.isMarkdown() ?: false

            // An entry whose body is blank adds nothing, not even its title.
            if (body.isNotBlank()) {
                // Add block entry header
                if (heading.kind != "1" && title != null) {
                    content.append(
                        title,
                        TextAppearanceSpan(context, R.style.TextAppearance_DS_SpecialTitle),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    content.append('\n')
                    // The spacer is its own empty line, covered by the span from n to the end. For
                    // a five-character title at the start, the title and newline end at 6, so the
                    // span covers [6, 7).
                    val lineHeightSpan = MarginLineHeightSpan(context)
                    val n = content.length
                    content.append('\n')
                    content.setSpan(lineHeightSpan, n, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Plain bodies are appended as raw text, so markdown syntax in them stays visible.
                val profileBlockContent: CharSequence = if (isMarkdown) markwon.toMarkdown(body) else body
                content.append(profileBlockContent)
                content.append('\n')
                content.append('\n')
            }
        }
        // trim drops the two newlines that follow the last entry, as well as leading whitespace.
        return SpannedString(content).trim()
    }
}
