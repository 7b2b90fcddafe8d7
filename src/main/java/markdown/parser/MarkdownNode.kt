/*
 * Holds one styled range of text, start inclusive and end exclusive, together with its modifiers.
 */
package markdown.parser

internal data class MarkdownNode(
    val start: Int,
    val end: Int,
    val modifiers: List<Modifier>,
) {
    override fun toString(): String = "Node(start=$start, end=$end, modifiers=$modifiers)"

    data class Modifier(
        val token: String,
        val value: String?,
    )
}
