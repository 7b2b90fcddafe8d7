package html.spans

import android.text.SpannableStringBuilder
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/**
 * Parses CMS HTML into styled text. Each element entered pushes its style map; each text node is
 * rendered with the merged maps of its open elements and the link of its nearest anchor; each
 * element left is closed by the tag handler and its map popped.
 */
class HtmlTextParser(
    private val tagHandler: TagHandler,
    private val linkExtractor: LinkExtractor,
    private val elementStackHandler: ElementStackHandler,
    private val nodeRenderer: NodeRenderer,
) : StringSpanFactory {

    override fun create(str: String): ParsedText {
        val result = SpannableStringBuilder()
        val styles = ArrayDeque<Map<String, String>>()
        var clickable = false
        var firstText = true

        fun visit(node: Node, link: String?) {
            when (node) {
                is TextNode -> {
                    if (node.isBlank) return
                    val merged = LinkedHashMap<String, String>()
                    styles.forEach { merged.putAll(it) }
                    if (link != null) clickable = true
                    result.append(nodeRenderer.render(node, merged, link, firstText))
                    firstText = false
                }
                is Element -> {
                    val ownLink = if (node.normalName() == "a") linkExtractor.extract(node) else null
                    elementStackHandler.handleElementStack(node, styles)
                    if (node.normalName() == "br") {
                        result.append("\n")
                    }
                    node.childNodes().forEach { visit(it, ownLink ?: link) }
                    tagHandler.handleTag(node, result, styles.lastOrNull() ?: emptyMap<String, String>())
                    styles.removeLastOrNull()
                }
            }
        }

        Jsoup.parseBodyFragment(str).body().childNodes().forEach { visit(it, null) }
        return ParsedText(result, clickable)
    }
}
