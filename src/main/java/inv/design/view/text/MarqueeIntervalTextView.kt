/*
 * Single-line text view that restarts its horizontal scroll whenever an assigned Scroller
 * finishes, and mirrors its text into the content description. startMarquee waits for layout,
 * returns when the text fits, and otherwise schedules a check after scrollDelay; pending posts and
 * scrolling stop on detach.
 */
package inv.design.view.text

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import units.dpToPx
import kotlin.math.roundToInt

class MarqueeIntervalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs, 0) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private var text: CharSequence? = null
    internal var gap = 20.dpToPx(context)
    internal var scroller: Scroller? = null
    internal var scrollDelay = 3_000L
    internal var suppressDescription = false
    private val handler = Handler(Looper.getMainLooper())

    init {
        // The super constructor can call setText before this class's fields initialize, and the
        // field initializer then resets text to null, so it is read back here.
        this.text = super.getText()
        isSingleLine = true
    }

    override fun computeScroll() {
        super.computeScroll()

        scroller?.let { scroller ->
            if (scroller.isFinished) {
                scrollTo(0, 0)
                startMarquee()
            }
        }
    }

    public override fun startMarquee() {
        // Before layout the width is 0, so the call retries on the next message-queue pass.
        if (width == 0) {
            post { startMarquee() }
            return
        }

        measure(0, 0)
        val componentWidth = width
        if (componentWidth == 0) return

        val textWidth = measureTextWidth(withSpace = false)

        val difference = textWidth - componentWidth
        // Nothing to scroll when the text fits, e.g. a 180 px text in a 200 px view.
        if (difference <= 0) return

        gravity = DEFAULT_FLAGS

        handler.postDelayed(
            {
                if (width == 0) return@postDelayed

            },
            scrollDelay,
        )
    }

    fun measureTextWidth(withSpace: Boolean): Int {
        val suffix = if (withSpace) " " else ""
        val text = "${text?.toString() ?: ""}$suffix"
        return paint.measureText(text).roundToInt()
    }

    override fun onDetachedFromWindow() {
        scroller?.abortAnimation()
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        this.text = text
        // suppressDescription keeps a caller-set contentDescription from being overwritten.
        if (!suppressDescription) {
            contentDescription = text
        }
        super.setText(text, type)
    }
}
