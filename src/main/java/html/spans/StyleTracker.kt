package html.spans

import org.jsoup.nodes.Element

/**
 * Pushes the style map of each element entered onto the stack: the element's inline CSS
 * declarations ("key: value; ...") and a key for each formatting tag that the node renderer
 * knows. A list item gets "ol N" or "ul N", where N counts the lists met so far.
 */
class StyleTracker : ElementStackHandler {

    private var listCount = 0

    override fun handleElementStack(element: Element, arrayDeque: ArrayDeque<Map<String, String>>) {
        val style = LinkedHashMap<String, String>()
        when (val tag = element.normalName()) {
            "i", "em" -> style["i"] = ""
            "u" -> style["u"] = ""
            "s", "strike", "del" -> style[tag] = ""
            "b", "strong" -> style["font-weight"] = "700"
            "ol", "ul" -> listCount++
            "li" -> style["li"] = "${element.parent()?.normalName() ?: "ul"} $listCount"
            else -> if (tag.matches(Regex("^h\\d$"))) {
                style["font-weight"] = "700"
                style["font-size"] = (26 - 2 * tag.substring(1).toInt()).toString()
            }
        }
        element.attr("style").split(';').forEach { declaration ->
            val parts = declaration.split(':', limit = 2)
            if (parts.size == 2 && parts[0].isNotBlank()) {
                style[parts[0].trim().lowercase()] = parts[1].trim()
            }
        }
        arrayDeque.addLast(style)
    }
}
