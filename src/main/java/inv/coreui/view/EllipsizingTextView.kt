package inv.coreui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import java.util.regex.Pattern

/**
 * A text view that cuts text which does not fit at the given place. When the end is cut, the
 * punctuation left before the ellipsis (matched by the punctuation pattern) is dropped, so the
 * text never ends in ",…".
 */
open class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs) {

    private var punctuationPattern: Pattern = DEFAULT_END_PUNCTUATION
    private var fullText: CharSequence? = null
    private var isTrimming = false

    fun setTruncateAt(where: TextUtils.TruncateAt) {
        ellipsize = where
    }

    fun setPunctuationPattern(pattern: Pattern) {
        punctuationPattern = pattern
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!isTrimming) fullText = text
        super.setText(text, type)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val layout = layout ?: return
        val text = fullText ?: return
        if (ellipsize != TextUtils.TruncateAt.END || lineCount == 0) return
        val last = lineCount - 1
        if (layout.getEllipsisCount(last) == 0) return
        val visibleEnd = layout.getLineStart(last) + layout.getEllipsisStart(last)
        val kept = punctuationPattern.matcher(text.subSequence(0, visibleEnd.coerceAtMost(text.length))).replaceFirst("")
        isTrimming = true
        super.setText("$kept\u2026", BufferType.NORMAL)
        isTrimming = false
    }

    companion object {
        /** Spaces and punctuation at the end of the kept text. */
        @JvmField
        val DEFAULT_END_PUNCTUATION: Pattern = Pattern.compile("[\\s.,;:!?\u2026-]+$", Pattern.DOTALL)
    }
}
