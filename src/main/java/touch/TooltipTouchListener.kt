package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import inv.feature.raldanex.presentation.customview.RaldaNexPropertyCell

/**
 * Touches on a property cell's name: a tap that lands on the last [iconChars] characters of the
 * text (the info icon placeholder) calls the cell's info icon listener with the tap point in the
 * root view's coordinates. Other touches go on to the text view.
 */
class TooltipTouchListener(
    private val cell: RaldaNexPropertyCell,
    private val iconChars: Int,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val textView = view as? TextView ?: return false
        val layout = textView.layout ?: return false
        if (event.action != MotionEvent.ACTION_UP) return false
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val length = textView.text.length
        if (length < iconChars || offset < length - iconChars) return false
        val viewLocation = IntArray(2).also { textView.getLocationInWindow(it) }
        val rootLocation = IntArray(2).also { textView.rootView.getLocationInWindow(it) }
        cell.onInfoIconClickListener(
            viewLocation[0] - rootLocation[0] + event.x.toInt(),
            viewLocation[1] - rootLocation[1] + event.y.toInt(),
        )
        return true
    }
}
