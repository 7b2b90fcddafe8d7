/*
 * asNodeText fills one StringBuilder through collect, which walks the node tree depth-first, so
 * text keeps its document order.
 */
package viewtools

import org.commonmark.node.Code
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.Text

/**
 * Plain text of a markdown node: the literals of its text and code descendants, in order.
 */
class TextExtractor {

    val Node.asNodeText: String
        get() = StringBuilder().also { collect(this, it) }.toString()

    private fun collect(node: Node, out: StringBuilder) {
        // A soft or hard break becomes one space, so "one" then a break then "two" reads "one
        // two".
        when (node) {
            is Text -> out.append(node.literal)
            is Code -> out.append(node.literal)
            is SoftLineBreak, is HardLineBreak -> out.append(' ')
            else -> {
                // Any other node adds only what its children hold, visited from firstChild along
                // next; "a *b*" gives "a b".
                var child = node.firstChild
                while (child != null) {
                    collect(child, out)
                    child = child.next
                }
            }
        }
    }
}
