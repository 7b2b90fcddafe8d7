package html.spans

import android.text.SpannableStringBuilder
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Turns the HTML of a CMS text into styled text. The elements are walked in document order: each
 * element pushes its style map (elementStackHandler), each text node is rendered with the styles
 * of all open elements merged, outer first (nodeRenderer), with the href of the enclosing link,
 * and each element is closed by tagHandler. The text is clickable when any part of it is a link.
 */
class HtmlTextParser(
    private val tagHandler: TagHandler,
    private val linkExtractor: LinkExtractor,
    private val elementStackHandler: ElementStackHandler,
    private val nodeRenderer: NodeRenderer,
) : StringSpanFactory {

    override fun create(str: String): ParsedText {
        val walk = Walk()
        Jsoup.parseBodyFragment(str).body().childNodes().forEach { walk.visit(it, null) }
        return ParsedText(walk.text, walk.clickable)
    }

    private inner class Walk {
        val text = SpannableStringBuilder()
        val styles = ArrayDeque<Map<String, String>>()
        var clickable = false

        /** Whether the next text node is the first one of the list item being walked. */
        private var firstInItem = false

        fun visit(node: Node, link: String?) {
            when (node) {
                is TextNode -> if (!node.isBlank) {
                    val merged = LinkedHashMap<String, String>()
                    styles.forEach { merged.putAll(it) }
                    text.append(nodeRenderer.render(node, merged, link, firstInItem))
                    firstInItem = false
                    if (link != null) clickable = true
                }

                is Element -> {
                    if (node.normalName() == "br") {
                        text.append("\n")
                        return
                    }
                    if (node.normalName() == "li") firstInItem = true
                    elementStackHandler.handleElementStack(node, styles)
                    val elementLink = if (node.normalName() == "a") linkExtractor.extract(node) else null
                    node.childNodes().forEach { visit(it, elementLink ?: link) }
                    tagHandler.handleTag(node, text, styles.removeLast())
                }
            }
        }
    }
}
