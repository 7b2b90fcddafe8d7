/*
 * Keeps an edit field's selection in step with its text and snaps selections to boundaries found
 * by DateParser. onText keeps a collapsed caret at a fixed distance from the end of the text.
 * onRange adjusts each requested selection and pushes it to the view only when it changed. Both
 * methods share the text and selection fields.
 */
package app.format

import app.clicks.DateParser
import app.listeners3.TextRangeListener
import app.util.ActionDispatcher

class SelectionTracker(val view: ActionDispatcher, var text: String?) : TextRangeListener {
    var selection: Pair<Int, Int>? = null
    override fun onText(text: String) {
        val sel = selection
        val oldText = this.text
        // Keep a collapsed caret at the same distance from the end of the text
        if (sel != null && sel.first == sel.second && oldText != null && oldText.isNotBlank()) {
            // For example, old length 10 with the caret at 7 (3 from the end) and new length 12
            // gives i = 12 - 3 = 9.
            val i = text.length - (oldText.length - sel.first)
            val pair = Pair(i, i)
            // The caret moves only when it lands strictly inside the new text, never at 0 or at
            // the end.
            if (pair != sel && i < text.length && i > 0) {
                selection = pair
                DateParser.setSelection(view, pair)
            }
        }
        // The text is stored only after the caret step, because that step needs the old length.
        this.text = text
        DateParser.applyIndex(selection?.first, text)
        DateParser.applyIndex(selection?.second, text)
    }

    override fun onRange(
            start: Int,
            end: Int
    ) {
        val text = this.text

        val sel = selection
        var pair = Pair(start, end)
        // Snap a caret or a range to the boundaries of the text
        val newSelection = when {
            pair.second == pair.first -> {
                when {
                    // A caret at 0, at or past the end, or in empty text gives null, so the
                    // requested pair is stored unchanged.
                    pair.first == 0 || text.isNullOrEmpty() || text.length <= pair.first -> null
                    sel == null -> DateParser.nextBoundary(pair.first, text).let { Pair(it, it) }

                    // A caret that moved one place right from a previous caret is snapped with
                    // stepBoundary instead of nextBoundary.
                    sel.first == sel.second && pair.first - sel.first == 1 -> DateParser.stepBoundary(pair.first, text).let { Pair(it, it) }
                    sel.first - sel.second == 1 && pair.first == sel.first -> DateParser.stepBoundary(pair.first, text).let { Pair(it, it) }

                    else -> DateParser.nextBoundary(pair.first, text).let { Pair(it, it) }
                }
            }
            else -> null
        }
        when (newSelection) {
            null -> {
                if (pair.first >= pair.second || text.isNullOrBlank()) {
                } else {
                    // The range widens: its start moves back to previousBoundary unless it is 0,
                    // and its end moves forward unless it is at or past the text length.
                    val first = when (pair.first) {
                        0 -> pair.first
                        else -> {
                            DateParser.previousBoundary(pair.first, text!!)
                        }
                    }
                    val second = when {
                        pair.second >= text!!.length -> pair.second
                        else -> {
                            DateParser.nextBoundary(pair.second, text)
                        }
                    }
                    pair = Pair(first, second)
                }
                this.selection = pair
            }
            else -> {
                this.selection = newSelection
            }
        }
        // The view is updated only when the stored selection differs from the requested start and
        // end.
        if (selection != Pair(start, end)) {
            DateParser.setSelection(view, selection!!)
        }
        DateParser.applyIndex(start, text)
        DateParser.applyIndex(end, text)
    }
}
