/*
 * Fits a row of prioritised text parts, optionally mixed with images, into the view's line budget
 * by shortening lower-priority parts with an ellipsis. Callers pass either plain strings or
 * SpanItem parts, each paired with an Int priority. The setters store the array, and onLayout (or
 * applySegments directly) measures every part, gives priority 0 parts and images their full width,
 * and shares what remains across the other parts, reserving each one's minChars-prefix width. If
 * the joined result still overflows the laid-out lines, a second pass shortens parts from the
 * highest priority value down. Results go in through super.setText so the stored arrays survive,
 * while the overridden setText clears them.
 */
package ru.pellalor.nova.components.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView.BufferType
import ui.text.ByIndexComparator
import ui.text.ByPositionComparator
import ui.text.ByPositionReversedComparator
import ui.text.ByStartComparator
import kotlin.comparisons.compareValues
import kotlin.math.roundToInt
import ru.pellalor.nova.components.TextColor
import ru.melrano.investor.R
import app.ui.segment.ImageSegment
import app.ui.segment.SpanItem
import app.ui.segment.TextSegment
import app.currency3.UiHelpers
import ui.common.ThemeAttrs
import typography.BaseTextView

class OrderedEllipsizedTextView(context: Context, attrs: AttributeSet) : BaseTextView(context, attrs, 0) {
    // wantWidth is the full width of a part, minWidth its width when cut down to minChars
    data class Segments(val id: Int, var segment: SpanItem, val priority: Int, val wantWidth: Int, val minWidth: Int)
    /**
     * Plain-string counterpart of Segments used by the onLayout path; text is a var so both
     * shortening passes can overwrite it in place.
     */
    data class StringSegment(@JvmField val id: Int, var text: String, @JvmField val priority: Int, val wantWidth: Int, val minWidth: Int)
    private val ellipsis: String = "\u2026"
    /**
     * Shortest prefix kept in front of an ellipsis, and the basis of every part's minWidth;
     * setMinChars ignores values below 1.
     */
    private var minChars: Int = 4
    /**
     * Concatenation of all text parts, used to judge whether the whole row could fit before any
     * shortening.
     */
    private var fullText = ""

    /**
     * Images of the current segment array, created once in setEllipsizedTextArraySegment so
     * applySegments can add their intrinsic widths to the fit estimate.
     */
    private val drawables = ArrayList<Drawable>()

    /**
     * Reused by every applySegments call and cleared at its start, so entries never carry over
     * between layouts.
     */
    private val segmentList = ArrayList<Segments>()

    /**
     * Single line with end ellipsis; hyphenation is off on API 23+ and the simple break strategy
     * on API 29+, so measured widths match how the line is drawn.
     */
    init {
        OrderedEllipsizedTextView::class.qualifiedName
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        if (Build.VERSION.SDK_INT >= 23) {
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
        }

        if (Build.VERSION.SDK_INT >= 29) {
            this.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
    }

    /**
     * Maps the current text color to a TextColor by comparing it with theme colors;
     * textColorPrimary and any unmatched color give DEFAULT, otherwise the first match in the
     * order brand, warning, critical, secondary wins.
     */
    private fun getTextColor(): TextColor {
        val color = this.currentTextColor
        val attrResolvedColor = ThemeAttrs.resolveColor(android.R.attr.textColorPrimary, context)
        var result = TextColor.DEFAULT

        if (color != attrResolvedColor) {
            result = when (color) {
                ThemeAttrs.resolveColor(R.attr.ds_textColorBrand, context) -> {
                    TextColor.BRAND
                }
                ThemeAttrs.resolveColor(R.attr.ds_textColorWarning, context) -> {
                    TextColor.WARNING
                }
                ThemeAttrs.resolveColor(R.attr.ds_textColorCritical, context) -> {
                    TextColor.CRITICAL
                }
                ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context) -> {
                    TextColor.SECONDARY
                }
                else -> {
                    TextColor.DEFAULT
                }
            }
        }
        return result
    }

    /**
     * Text of minChars or fewer characters, or text that already fits, comes back unchanged;
     * otherwise breakText finds how many characters fit in width minus the ellipsis, with minChars
     * as a floor. Example: minChars 4 and only 2 characters fitting gives the first 4 characters
     * plus the ellipsis.
     */
    fun ellipsizeText(str: String, width: Float): String {
        return if (str.length > minChars && !(paint.measureText(str) <= width)) {
            val truncateAtText =
                paint.breakText(str, 0, str.count(), true, width - paint.measureText(ellipsis), null)

            if (truncateAtText < minChars) {
                (str.take(minChars).trimEnd().toString() + ellipsis)
            } else {
                (str.take(truncateAtText).trimEnd().toString() + ellipsis)
            }
        } else {
            str
        }
    }

    /**
     * Available width is measuredWidth times maxLines; before the first measure it is 0 and the
     * method returns, so onLayout calls it again later.
     */
    fun applySegments() {
        var width = measuredWidth * maxLines
        if (width <= 0) return
        // Full natural width of all text plus every image, plus 1 to absorb rounding.
        val total = paint.measureText(fullText).roundToInt() + drawables.sumOf { it.intrinsicWidth } + 1
        if (this.measuredWidth <= width || width < total) {
            val segments = segmentArray
            val array: List<SpanItem>
            val charSequenceCollection = segmentList
            charSequenceCollection.clear()
            if (segments != null) {
                segments.forEachIndexed { index, it ->
                    when (it.first) {
                        is TextSegment -> {
                            val str = (it.first as TextSegment).text
                            // wantWidth is the part's unshortened width; minWidth below is the
                            // width of its first minChars characters plus the ellipsis, or the
                            // whole text if it is that short.
                            val desiredCharWidth = Layout.getDesiredWidth(str, paint).roundToInt()
                            val desirList = if (str.length > minChars) {
                                paint.measureText(str.substring(0, minChars) + ellipsis).roundToInt()
                            } else {
                                paint.measureText(str).roundToInt()
                            }
                            // Priority 0 text is never shortened, so its full width comes out of
                            // the budget at once.
                            if (it.second == 0) {
                                width -= desiredCharWidth
                            }

                            // The part is copied with the view's current color so the built spans
                            // keep it.
                            charSequenceCollection.add(Segments(index, (it.first as TextSegment).copy(color=this.getTextColor()), it.second, desiredCharWidth, desirList))
                        }
                        is ImageSegment -> {
                            // An image takes its created width plus the small padding; it is
                            // stored with priority 0 and this width as both wantWidth and
                            // minWidth, so the later passes never subtract it again or shorten it.
                            val padding = resources.getDimension(R.dimen.ds_padding_xxsmall).roundToInt()
                            val imageWidth = (it.first as ImageSegment).image.create(context).width + padding
                            width -= imageWidth

                            charSequenceCollection.add(Segments(index,
                                ImageSegment((it.first as ImageSegment).image, (it.first as ImageSegment).contentDescription, true, padding), 0, imageWidth, imageWidth))
                        }
                    }
                }
            }

            // Priority 0 parts keep their full width; the others share what is left in ascending priority order
            if (charSequenceCollection.size > 1) {
                charSequenceCollection.sortWith(PriorityComparator())
            }
            // Reserves minWidth for every non-zero-priority part; what is left in width is spare
            // space. Example: 300 budget, 100 of priority 0 text, minWidths 40 and 50 leave 110
            // spare.
            for (i in charSequenceCollection.count() - 1 downTo 0) {
                if (charSequenceCollection[i].priority != 0) {
                    width -= charSequenceCollection[i].minWidth
                }
            }
            charSequenceCollection.forEachIndexed { i, segment ->
                val it = segment.segment
                if (it is TextSegment) {
                    var str = it.text
                    if (segment.priority > 0) {
                        // A part may use its own reserve plus all current spare. Continuing the
                        // example: the first part gets 150; if it wants 120 it stays whole and 30
                        // spare remains; the next part then gets 50 + 30 = 80 and is cut to that.
                        val currentSegmentWidth = width + segment.minWidth
                        if (segment.wantWidth > currentSegmentWidth) {
                            str = ellipsizeText(str, currentSegmentWidth.toFloat())
                        }
                        width = currentSegmentWidth - paint.measureText(str).roundToInt()
                        charSequenceCollection[i].segment = (it.copy(text = str))
                    }
                }
            }

            if (charSequenceCollection.count() > 1) {
                // Restores the callers' original order by id before the parts are joined.
                charSequenceCollection.sortWith(IdComparator())
            }

            val spannableText =
                UiHelpers.buildSpannable(context, charSequenceCollection.map { it.segment })

            // Rough line count of the joined text; for example 450 px of text in a 200 px view
            // rounds 2.25 to 2.
            var textLineCount = (paint.measureText(spannableText.toString()) / this.width).roundToInt()

            if ((textLineCount != 1) && (textLineCount >= maxLines)) {
                // Overflow is the joined width minus the widths the current layout shows on its
                // first maxLines lines.
                var suffixSize = paint.measureText(spannableText.toString())
                for (i in maxLines - 1 downTo 0) {
                    suffixSize -= layout.getLineMax(i)
                }

                // The text still overflows: shorten parts further, highest priority value first
                if (suffixSize > 0) {
                    if (charSequenceCollection.count() > 1) {
                        charSequenceCollection.sortWith(PriorityDescComparator())
                    }
                    // Each priority>0 text wider than its minWidth absorbs the overflow. Example:
                    // overflow 30, width 100, minWidth 40 cuts it to 70 and clears the overflow;
                    // width 60 is cut to 40 instead, leaving 10 for the next part.
                    charSequenceCollection.forEachIndexed { _, segment ->
                        val it = segment.segment
                        if (it is TextSegment) {
                            val widthOfString = paint.measureText(it.text)
                            if (widthOfString > segment.minWidth) {
                                if (segment.priority > 0) {
                                    val str = it.text
                                    if (paint.measureText(str) - suffixSize > segment.minWidth) {
                                        segment.segment = (it.copy(text = ellipsizeText(
                                            str,
                                            paint.measureText(str) - suffixSize
                                        )))
                                        suffixSize = 0.0f
                                    } else {
                                        val subSize = paint.measureText(str) - segment.minWidth
                                        segment.segment = (it.copy(text = ellipsizeText(
                                            str,
                                            segment.minWidth.toFloat()
                                        )))
                                        suffixSize -= subSize
                                    }

                                }
                            }

                        }
                    }
                    if (charSequenceCollection.count() > 1) {
                        charSequenceCollection.sortWith(SegmentIdComparator())
                    }
                    array = charSequenceCollection.map { it.segment }
                    val resultSpannableText =
                        UiHelpers.buildSpannable(context, array)
                    // super.setText skips this class's override, which would otherwise clear
                    // segmentArray.
                    super.setText(resultSpannableText, BufferType.NORMAL)
                } else {
                    super.setText(spannableText, BufferType.NORMAL)
                }
            } else {
                super.setText(spannableText, BufferType.NORMAL)
            }
        }
    }

    /**
     * After each layout, rebuilds the shortened text from whichever array is set; textArray wins
     * when both are set, since setEllipsizedTextArray leaves segmentArray in place.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (textArray != null) {
            var width = measuredWidth * maxLines
            if (width > 0) {
                // Unlike applySegments, this estimate counts text only, because the string path
                // has no images.
                val total = paint.measureText(fullText).roundToInt() + 1
                if (this.measuredWidth <= width || width < total) {
                    val charSequenceCollection = ArrayList<StringSegment>()
                    textArray?.forEachIndexed { index, it ->
                        val desiredCharWidth = Layout.getDesiredWidth(it.first, paint).roundToInt()
                        val desirList = if (it.first.length > minChars) {
                            paint.measureText(it.first.substring(0, minChars) + ellipsis).roundToInt()
                        } else {
                            paint.measureText(it.first).roundToInt()
                        }
                        if (it.second == 0) {
                            width -= desiredCharWidth
                        }

                        charSequenceCollection.add(StringSegment(index, it.first, it.second, desiredCharWidth, desirList))
                    }
                    if (charSequenceCollection.size > 1) {
                        // The sort order here decides which part is offered spare width first in
                        // the loop below.
                        charSequenceCollection.sortWith(ByPositionComparator<StringSegment>())
                    }
                    for (i in charSequenceCollection.count() - 1 downTo 0) {
                        if (charSequenceCollection[i].priority != 0) {
                            width -= charSequenceCollection[i].minWidth
                        }
                    }
                    charSequenceCollection.forEach {
                        if (it.priority > 0) {
                            val currentSegmentWidth = width + it.minWidth
                            var str = it.text
                            if (it.wantWidth > currentSegmentWidth) {
                                str = ellipsizeText(str, currentSegmentWidth.toFloat())
                            }
                            width = currentSegmentWidth - paint.measureText(str).roundToInt()
                            it.text = str
                        }
                    }

                    if (charSequenceCollection.count() > 1) {
                        // This sort sets the order in which the parts are joined into the
                        // displayed string.
                        charSequenceCollection.sortWith(ByStartComparator<StringSegment>())
                    }
                    var readyString = ""
                    for (i in charSequenceCollection) {
                        readyString += i.text
                    }
                    var textLineCount = (paint.measureText(readyString) / this.width).roundToInt()

                    if ((textLineCount != 1) && (textLineCount >= maxLines)){
                        var suffixSize = paint.measureText(readyString)
                        for (i in maxLines - 1 downTo 0) {
                            suffixSize -= layout.getLineMax(i)
                        }

                        if (suffixSize > 0) {
                            if (charSequenceCollection.count() > 1) {
                                // Reordered before the overflow pass, so its order decides which
                                // parts are shortened first.
                                charSequenceCollection.sortWith(ByPositionReversedComparator<StringSegment>())
                            }
                            charSequenceCollection.forEach {
                                val widthOfString = paint.measureText(it.text)
                                if (widthOfString > it.minWidth) {
                                    if (it.priority > 0) {
                                        if (paint.measureText(it.text) - suffixSize > it.minWidth) {
                                            it.text = (ellipsizeText(it.text, paint.measureText(it.text) - suffixSize))
                                            suffixSize = 0.0f

                                        } else {
                                            val subSize = paint.measureText(it.text) - it.minWidth
                                            it.text = (ellipsizeText(it.text, it.minWidth.toFloat()))
                                            suffixSize -= subSize
                                        }

                                    }
                                }
                            }
                            if (charSequenceCollection.count() > 1) {
                                charSequenceCollection.sortWith(ByIndexComparator<StringSegment>())
                            }
                            var resultString = ""
                            for (i in charSequenceCollection) {
                                resultString += i.text
                            }
                            // Goes through super.setText so textArray stays set for the next
                            // layout.
                            super.setText(resultString, BufferType.NORMAL)
                        } else {
                            super.setText(readyString, BufferType.NORMAL)
                        }
                    } else {
                        super.setText(readyString, BufferType.NORMAL)
                    }
                }
            }
        } else {
            // The segment path runs only when no string array is set.
            if (segmentArray != null) {
                applySegments()
            }
        }
    }

    /**
     * Each pair is a text part and its priority; 0 keeps the part whole, and a positive value lets
     * it be shortened, with larger values losing width first.
     */
    var textArray: Array<Pair<String,Int>>? = null

    /**
     * Shows the unshortened joined text at once, also as the content description; requestLayout
     * triggers onLayout, which then replaces it with the fitted version.
     */
    fun setEllipsizedTextArray(newStrArray: Array<Pair<String,Int>>?) {
        textArray = newStrArray
        fullText = ""
        newStrArray?.forEach {
            fullText += it.first
        }
        super.setText(fullText, BufferType.NORMAL)
        contentDescription = fullText
        this.requestLayout()
        invalidate()
    }

    /**
     * Each pair is a SpanItem part and its priority; image parts are always treated as priority 0.
     */
    var segmentArray: Array<Pair<SpanItem,Int>>? = null

    /**
     * Clearing textArray makes onLayout take the segment path; the content description joins the
     * texts and the image descriptions in order.
     */
    fun setEllipsizedTextArraySegment(newSegmentArray: Array<Pair<SpanItem,Int>>?) {
        segmentArray = newSegmentArray
        textArray = null
        drawables.clear()
        fullText = ""
        contentDescription = ""
        segmentArray?.forEach {
            when (it.first) {
                is TextSegment -> {
                    fullText += (it.first as TextSegment).text
                    contentDescription = contentDescription.toString() + ((it.first) as TextSegment).text
                }
                is ImageSegment -> {
                    drawables.add((it.first as ImageSegment).image.create(context))
                    contentDescription = "" + contentDescription + ((it.first) as ImageSegment).contentDescription
                }
            }

        }
        super.setText(fullText, BufferType.NORMAL)
        // Applies at once if the view is already measured; otherwise the early return in
        // applySegments defers the work to onLayout.
        applySegments()
    }

    fun setMinChars(minChars: Int) {
        if (minChars > 0) {
            this.minChars = minChars
        }
    }

    /**
     * Clearing both arrays stops onLayout from overwriting ordinary text set by callers.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        textArray = null
        segmentArray = null
        super.setText(text, type)
    }

    /**
     * Orders Segments by ascending priority; elements must be Segments, since the cast fails on
     * any other type.
     */
    class PriorityComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (a as Segments).priority,
            (b as Segments).priority
        )
    }

    /**
     * Orders Segments by descending priority, for the overflow pass.
     */
    class PriorityDescComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (b as Segments).priority,
            (a as Segments).priority
        )
    }

    /**
     * Orders Segments by ascending id, the original array index.
     */
    class IdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (a as Segments).id,
            (b as Segments).id
        )
    }

    /**
     * Same ascending id ordering as IdComparator, applied after the overflow pass.
     */
    class SegmentIdComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues(
            (a as Segments).id,
            (b as Segments).id
        )
    }
}
