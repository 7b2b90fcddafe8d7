package html.spans

import android.text.SpannableStringBuilder
import org.jsoup.nodes.Element

/**
 * Closes an element in the text being built: a paragraph, block or heading ends with a spaced
 * newline (the gap that margin-bottom sizes), a list item with a plain newline.
 */
class HtmlTagHandler : TagHandler {

    override fun handleTag(element: Element, spannableStringBuilder: SpannableStringBuilder, map: Map<String, String>) {
        val tag = element.normalName()
        val isBlock = tag == "p" || tag == "div" || tag.matches(Regex("^h\\d$"))
        if (!isBlock && tag != "li") return
        if (spannableStringBuilder.isEmpty()) return
        val text = spannableStringBuilder.toString()
        if (NewlinePatterns.spacedTrailingNewlinePattern.matcher(text).find()) return
        if (isBlock) {
            spannableStringBuilder.append(if (text.endsWith("\n")) " \n" else "\n \n")
        } else if (!NewlinePatterns.trailingNewlinePattern.matcher(text).find()) {
            spannableStringBuilder.append("\n")
        }
    }
}
