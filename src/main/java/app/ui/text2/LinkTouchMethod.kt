/*
 * Handles touches on a TextView's links with some tolerance: on press it selects the link under
 * the finger, and on release it clicks it. If no clickable span lies at the touch point, the
 * search is repeated one medium margin above and then one below. A touch that finds no link clears
 * the selection. That touch, and every action other than down and up, falls through to
 * LinkMovementMethod.
 */
package app.ui.text2

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

import ru.melrano.investor.R

object LinkTouchMethod : LinkMovementMethod() {
    /**
     * Points at the singleton itself, so Java code can read it as a static field.
     */
    @JvmField val instance = this

    @JvmStatic
    fun findClickableSpans(layout: Layout, buffer: Spannable, x: Int, y: Int): Array<ClickableSpan>? {
        // The point is mapped to a line by its y, then to a character offset in that line by its
        // x; a start-to-start span query then returns the spans that cover that offset.
        val row = layout.getLineForVertical(y)
        val start = layout.getOffsetForHorizontal(row, x.toFloat())

        val spans = buffer.getSpans(start, start, ClickableSpan::class.java)
        return if (spans.isEmpty()) null else spans
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Padding is subtracted and scroll added so that x and y are in the layout's own
            // coordinates; for example, a touch at 40 px with 16 px left padding and no scroll
            // gives x = 24.
            val x = ev.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = ev.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = widget.context.resources.getDimensionPixelOffset(R.dimen.ds_margin_medium)

            /** Если под точкой касания ссылки нет, ищем её на один отступ выше, затем на один отступ ниже. */
            var spans = findClickableSpans(layout, buffer, x, y)
            if (spans == null) {
                spans = findClickableSpans(layout, buffer, x, y - offset)
                if (spans == null) {
                    spans = findClickableSpans(layout, buffer, x, y + offset)
                }
            }
            if (spans != null) {
                // When several spans cover the point, only the first one returned is used.
                val applied = spans[0]
                if (action == MotionEvent.ACTION_UP) {
                    applied.onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(applied),
                            buffer.getSpanEnd(applied))
                }
                // Returning true consumes the press and the release, so the superclass does not
                // handle a link touch a second time.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, ev)
    }
}
