/*
 * Turns inline markup in a spannable string into styled text. Each `^[text](modifiers)` node and
 * each `~~` pair is stripped down to its visible text, and its range and modifiers are collected
 * as MarkdownNode entries that are then applied through TextStateStyler. Parsing edits one builder
 * in place while walking it with a single cursor. Every edit happens at or after that cursor, so
 * ranges already recorded still point at the right characters of the final text. Malformed markup
 * raises TextMarkerException.
 */
package markdown.parser

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.styles.TextStateStyler
import markdown.syntax.MarkdownTokenizer
import ru.melrano.mobile.core.markdown.sbermarkdown.marker.exception.TextMarkerException

class SpannableMarkdownRenderer : SpanFactory {
    private val tokenizer = MarkdownTokenizer()

    /**
     * Returns the styler's styled text when it reports a change, otherwise null. A malformed node
     * throws rather than being left as plain text.
     */
    override fun buildStyledText(context: Context?, string: SpannableString): SpannableStringBuilder? {
        val styler = TextStateStyler(context)
        val styles: MutableList<MarkdownNode> = mutableListOf()
        val text = SpannableStringBuilder(string).apply {
            var currentChar: Char
            var pos = 0
            var startStrike = -1

            // The loop stops before the last index because both markers need two characters. pos
            // is advanced only past characters that were not edited away.
            parse@ while (pos < lastIndex) {
                currentChar = this[pos]
                if (currentChar == '^' && this.getOrNull(pos + 1) == '[') {
                    // Holds the modifiers of the node being parsed. While it is empty, the loop is
                    // on the first modifier and still has to find the node text.
                    val scopedList: MutableList<MarkdownNode.Modifier> = mutableListOf()

                    var position = pos
                    var text = Pair("", pos)

                    // Each pass reads one modifier. The pass that ends on ')' replaces the whole
                    // node and resumes the outer loop, so falling out of this loop means the
                    // closing parenthesis was never reached.
                    while (position < lastIndex) {
                        // Skips the two characters of '^['.
                        if (scopedList.isEmpty()) position += 2
                        // Find the "](" that closes the node text
                        var index = position
                        while (scopedList.isEmpty()) {
                            if (index > lastIndex) throw TextMarkerException("Get token error")
                            if (this[index] == ']' && this.getOrNull(index + 1) == '(') break
                            index++
                        }
                        if (scopedList.isEmpty()) text = Pair(subSequence(position, index).toString(), index)
                        // The first modifier starts scanning at '(', and later ones start just
                        // after the ',' that ended the previous modifier.
                        var nextPos = if (scopedList.isEmpty()) text.second + 1 else position + 1

                        var token = ""
                        var styleToken: Pair<String, Int> = Pair("", 0)
                        // Skips '(' and collects letters until ':', ',' or ')'. The token must be a key
                        // of STYLE_CODES.
                        values@ while (true) {
                            if (nextPos <= lastIndex) {
                                val ch = this[nextPos]
                                // Characters that are neither letters nor separators, such as '('
                                // or a space, are passed over without ending the token.
                                if (ch in LatinLetters.LETTERS) {
                                    token += ch
                                } else if (ch == ':' || ch == ',' || ch == ')') {
                                    if (token in SpanStyles.STYLE_CODES.keys) {
                                        styleToken = Pair(token, nextPos)
                                    } else {
                                        throw TextMarkerException("Parse node error token=$token position=$nextPos")
                                    }
                                    break@values
                                }
                                nextPos++
                            } else {
                                styleToken = Pair("", nextPos)
                                break@values
                            }
                        }

                        // Styles with the lowest bit set carry no value
                        val maskValue = (SpanStyles.STYLE_CODES[styleToken.first]!! and 1) != 0
                        var value: Pair<String, Int>? = null

                        if (!maskValue) {
                            val key = styleToken.first
                            val from = styleToken.second
                            var cursor = from

                            when (key) {
                                "color" -> {
                                    var colorValue = ""
                                    // Reads from just after the ':' up to ',' or ')' and drops
                                    // every quote character, so color:'red' and color:red both
                                    // give red. The recorded position is that closing separator.
                                    value@ while (true) {
                                        cursor++
                                        if (cursor > lastIndex) {
                                            throw TextMarkerException("Parse value error value=$colorValue position=$cursor")
                                        }
                                        // Quotes around the value are skipped
                                        val ch = when (this[cursor]) {
                                            '\'' -> null
                                            '"' -> null
                                            else -> this[cursor]
                                        } ?: continue@value

                                        if (ch == ',' || ch == ')') {
                                            value = Pair(colorValue, cursor)
                                            break@value
                                        }
                                        colorValue += ch
                                    }
                                }

                                else -> throw TextMarkerException("Unknown token $key")
                            }
                        } else {
                            value = null
                        }

                        // Lands on the ',' or ')' after the value, or on the ':', ',' or ')' after a
                        // bare token.
                        position = if (value == null) styleToken.second else value.second
                        scopedList.add(
                            MarkdownNode.Modifier(token = styleToken.first, value = value?.first)
                        )

                        // A ')' closes the node, while a ',' sends the loop on to the next
                        // modifier.
                        if (this[position] == ')') {
                            val nextInnerPos = position + 1
                            val markdownTokenData = Pair(MarkdownNode(pos, nextInnerPos, scopedList), text.first)

                            markdownTokenData.first.apply {
                                // For example, in `a^[hi](color:'red')` the node spans 1 until 19
                                // and is replaced by hi, giving ahi with a style over 1 until 3.
                                replace(start, end, markdownTokenData.second)
                            }
                            markdownTokenData.apply {
                                styles.add(
                                    MarkdownNode(
                                        first.start,
                                        first.start + markdownTokenData.second.length,
                                        first.modifiers
                                    )
                                )
                            }

                            // Jumping over the inserted text means any markup inside the node text
                            // is not parsed.
                            pos += markdownTokenData.second.length
                            continue@parse
                        }
                    }
                    throw TextMarkerException("Parse node error position=$position")
                } else if ((currentChar.toString() + this.getOrNull(pos + 1)) == "~~" && startStrike == -1) {
                    // Deleting the marker and continuing without advancing makes the character
                    // that followed it be examined at the same pos.
                    delete(pos, pos + 2)
                    startStrike = pos
                    continue
                } else if ((currentChar.toString() + this.getOrNull(pos + 1)) == "~~" && startStrike != -1) {
                    // After deletion, pos is the exclusive end of the strike range. A '~~' that is
                    // never closed is still removed but adds no style.
                    delete(pos, pos + 2)
                    styles.add(
                        MarkdownNode(start = startStrike, end = pos, modifiers = listOf(MarkdownNode.Modifier("strikethrough", null)))
                    )
                    startStrike = -1
                    continue
                }
                pos++
            }
        }

        return styler.run {
            setStyledText(text)
            // Only color and strikethrough modifiers are applied; any other token in a node is
            // ignored here.
            styles.forEach {
                it.modifiers.forEach { modifier ->
                    when (modifier.token) {
                        "color" -> applyColor(it.start, it.end, modifier.value)
                        "strikethrough" -> applyStrikethrough(it.start, it.end)
                    }
                }
            }
            applyToView()
            if (changed) styledText else null
        }
    }
}
