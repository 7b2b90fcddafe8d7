package ui.calendarpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import calendarutils.monthName
import java.text.DateFormatSymbols
import java.util.Calendar
import kotlin.math.min

/**
 * One day cell of a calendar row: the day number over a filled circle when selected, a ring for
 * today and a band joining the days of a selected range; an edge rounds the band off at the start
 * or end of a week. [timeInMillis] is the day that a click on the cell picks.
 */
class DateSelectableView(context: Context) : AppCompatTextView(context) {

    var timeInMillis: Long? = null

    private var circlePadVisible = false
    private var doubleColorCirclePadVisible = false
    private var circleStrokeVisible = false
    private var leftRangeVisible = false
    private var leftRangeEdge = false
    private var rightRangeVisible = false
    private var rightRangeEdge = false
    private var textStyle = 0

    private val density = resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = RANGE }
    private val secondPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ACCENT_DARK }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
        color = ACCENT
    }
    private val circle = RectF()

    init {
        gravity = Gravity.CENTER
        minHeight = (44 * density).toInt()
        setTextStyle(0)
    }

    /**
     * An empty cell (a blank before day 1) shows no day, no marks and takes no taps; a day cell is
     * filled in again by its binder.
     */
    fun setEmpty(empty: Boolean) {
        isEnabled = !empty
        if (empty) {
            text = ""
            timeInMillis = null
            circlePadVisible = false
            doubleColorCirclePadVisible = false
            circleStrokeVisible = false
            leftRangeVisible = false
            rightRangeVisible = false
            invalidate()
        }
    }

    fun setCirclePadVisible(visible: Boolean) {
        circlePadVisible = visible
        invalidate()
    }

    fun setDoubleColorCirclePadVisible(visible: Boolean) {
        doubleColorCirclePadVisible = visible
        invalidate()
    }

    fun setCircleStrokeVisible(visible: Boolean) {
        circleStrokeVisible = visible
        invalidate()
    }

    fun setLeftRangeVisible(visible: Boolean, edge: Boolean) {
        leftRangeVisible = visible
        leftRangeEdge = edge
        invalidate()
    }

    fun setRightRangeVisible(visible: Boolean, edge: Boolean) {
        rightRangeVisible = visible
        rightRangeEdge = edge
        invalidate()
    }

    /** 0 plain, 1 selected (light on the circle), 2 disabled (greyed). */
    fun setTextStyle(style: Int) {
        textStyle = style
        setTextColor(
            when (style) {
                1 -> Color.WHITE
                2 -> DISABLED
                else -> PLAIN
            }
        )
        val face = if (style == 1) Typeface.BOLD else Typeface.NORMAL
        setTypeface(Typeface.create(typeface, face), face)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = min(w, h) / 2f - strokePaint.strokeWidth
        val cx = w / 2f
        val cy = h / 2f
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // Each half of the band is square where the range goes on and round at a week's edge.
        if (leftRangeVisible) {
            if (leftRangeEdge) canvas.drawArc(circle, 90f, 180f, true, rangePaint)
            else canvas.drawRect(0f, circle.top, cx, circle.bottom, rangePaint)
        }
        if (rightRangeVisible) {
            if (rightRangeEdge) canvas.drawArc(circle, 270f, 180f, true, rangePaint)
            else canvas.drawRect(cx, circle.top, w, circle.bottom, rangePaint)
        }
        if (doubleColorCirclePadVisible) {
            // A one-day range: the start and the end share the day, one half each.
            canvas.drawArc(circle, 90f, 180f, true, fillPaint)
            canvas.drawArc(circle, 270f, 180f, true, secondPaint)
        } else if (circlePadVisible || isSelected) {
            canvas.drawCircle(cx, cy, radius, fillPaint)
        }
        if (circleStrokeVisible) {
            canvas.drawCircle(cx, cy, radius, strokePaint)
        }
        super.onDraw(canvas)
    }

    companion object {
        private const val ACCENT = 0xFF21A038.toInt()
        private const val ACCENT_DARK = 0xFF107F2E.toInt()
        private const val RANGE = 0x3321A038
        private const val PLAIN = 0xFF1F1F22.toInt()
        private const val DISABLED = 0xFFA0A4A8.toInt()

        /**
         * Describes the day for accessibility: its number, its month when known and the weekday of
         * its column (0 for Monday).
         */
        @JvmStatic
        fun applyDayInfo(view: DateSelectableView, day: Int, month: Int?, column: Int) {
            // DateFormatSymbols weekdays run from Sunday = 1; column 0 is Monday.
            val weekday = DateFormatSymbols.getInstance().weekdays[(column + 1) % 7 + Calendar.SUNDAY]
            view.contentDescription = listOfNotNull((day + 1).toString(), month?.let { monthName(it) }, weekday)
                .joinToString(" ")
        }
    }
}
