package spans

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Makes the line it covers exactly [height] pixels tall: a blank gap of a given size between
 * blocks of text.
 */
class VerticalSpaceSpan(private val height: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
    ) {
        fm.top = -height
        fm.ascent = -height
        fm.descent = 0
        fm.bottom = 0
    }
}
