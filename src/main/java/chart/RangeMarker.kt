/*
 * Draws a selection marker over a candle chart: a vertical line and point at the selected candle's
 * close. When the frame holds a range, it adds a second line and point plus start, end and change
 * labels. onFailure supplies the formatter and percent flag that onResult depends on, so it must
 * run before the first draw. onResult calls updateBuffers to map each selected candle's centre and
 * close into shared buffers, then draws lines and points from them. For a range it sizes the three
 * labels, widens and shifts their span to fit the bounds, and hands them to the row drawer. For a
 * single candle it draws one rounded tooltip beside the line.
 */
package chart

import android.graphics.Paint
import app.callback3.ResultCallback
import util.collections.ObjectMap
import format.formatQuote2
import format.formatValue2
import chart.model2.OhlcCandle
import app.scroll.MoneyConstants
import chartpaint.PointPainter
import palette.ColorSet
import plot.BindParams
import plot.ChartFrame
import textlayout.RowData
import textlayout.RowDrawer
import textlayout.TextMeasure
import app.textstyle.CurrencyFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

internal class RangeMarker(
    private val style: Style,
    private val theme: RowDrawer,
    private val layout: TextMeasure,
    private val pointPainter: PointPainter
) : ResultCallback<OhlcCandle> {
    /**
     * Set only in onFailure; read throughout onResult.
     */
    private lateinit var formatter: CurrencyFormatter
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pointBuffer = FloatArray(2)
    /**
     * Two segments as x0,y0,x1,y1 pairs: slots 0-3 hold the start line and slots 4-7 the end line.
     */
    private val lineBuffer = FloatArray(8)
    /**
     * Mapped screen points: slots 0-1 for the start candle, 2-3 for the end candle.
     */
    private val edgeBuffer = FloatArray(4)
    private var isQuotesInPercent: Boolean by Delegates.notNull()

    init {
        // A round-capped stroke, configured once from Style.
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
        linePaint.strokeWidth = style.strokeWidth
        linePaint.color = style.color
    }

    override fun onResult(frame: ChartFrame) {
        if (!frame.isReady()) return
        // The start slots are filled on every frame, before the range and single cases split.
        updateBuffers(frame, true)
        if (frame.isRange()) {
            val candles = frame.candles()
            // min/max make start the earlier candle whatever the drag direction. edgeBuffer still
            // follows startIndex order, so later code takes min/max of its x values too.
            val start = candles[min(frame.startIndex(), frame.endIndex())]
            val end = candles[max(frame.startIndex(), frame.endIndex())]
            val startValue = BigDecimal(start.close.toString())
            val endValue = BigDecimal(end.close.toString())
            val diff = endValue.subtract(startValue)
            // Change relative to the earlier close. For example, 50 to 45 gives diff -5, then -500
            // / 50 = -10.00. A zero start close makes divide throw ArithmeticException.
            val diffPercent = diff.multiply(MoneyConstants.HUNDRED).divide(startValue, 2, RoundingMode.HALF_UP)
            val colors = style.labelStyle
            // Rising (start below end) takes upColor, falling downColor, equal flatColor.
            val textColor = when (startValue.compareTo(endValue)) {
                -1 -> colors.upColor
                1 -> colors.downColor
                else -> colors.flatColor
            }

            // Fills slots 4-7 and 2-3, so the 8-float drawLines draws both lines.
            updateBuffers(frame, false)
            frame.canvas().drawLines(lineBuffer, linePaint)
            pointPainter.drawPoint(frame.canvas(), edgeBuffer[0], edgeBuffer[1])
            pointPainter.drawPoint(frame.canvas(), edgeBuffer[2], edgeBuffer[3])

            val canvas = frame.canvas()
            val bounds = frame.bounds()
            val startEdgeX = edgeBuffer[0]
            val endEdgeX = edgeBuffer[2]
            val startValueText =
                formatter.formatQuote2(startValue, isQuotesInPercent)
            val startXValueText = start.range?.formatPrimary(start) ?: ""
            val start1Row = RowData(startValueText, startXValueText)
            val endValueText =
                formatter.formatQuote2(endValue, isQuotesInPercent)
            val endXValueText = end.range?.formatPrimary(end) ?: ""
            val end1Row = RowData(endValueText, endXValueText)
            // In percent mode the change gets an empty symbol instead of the currency symbol.
            val diffValueText = if (isQuotesInPercent) {
                formatter.formatAmount("", diff)
            } else {
                formatter.formatAmount(formatter.currencySymbol as String, diff)
            }
            val diffPercentText = formatter.formatPercent(diffPercent)
            // Third label: the change text, its percent, and the colour chosen above.
            val end2Row = ObjectMap(diffValueText, diffPercentText, textColor)

            val height =
                theme.leftLineHeight + theme.rightLineHeight + theme.formatter.baselineOffset * 2
            val paddingX = theme.formatter.paddingX * 2

            // Width of the change label: the wider of its two texts plus padding on both sides.
            val textWidth1 =
                max(theme.rightPaint.measureText(diffValueText), theme.leftPaint.measureText(diffPercentText)) + paddingX//endRow
            // The longer string is chosen by character count and only then measured, so the start
            // and end labels share one width based on length.
            val textWidth = max(
                theme.rightPaint.measureText(if (startValueText.length > endValueText.length) startValueText else endValueText),
                theme.leftPaint.measureText(if (startXValueText.length > endXValueText.length) startXValueText else endXValueText)
            ) + paddingX//start n end
            val widthHalf = textWidth / 2
            // The content span runs from half a label left of the leftmost edge to half a label
            // right of the rightmost.
            var contentStartEdgeX = min(startEdgeX, endEdgeX) - widthHalf
            var contentEndEdgeX = max(startEdgeX, endEdgeX) + widthHalf

            // Shortfall between the three labels' total width and the span. Edges at 300 and 400
            // with textWidth 80 give a 260-440 span. With textWidth1 60, the shortfall is 160 + 60
            // - 180 = 40, so each side grows 20, to 240-460.
            val width = textWidth * 2 + textWidth1 - (contentEndEdgeX - contentStartEdgeX)//width still missing for all 3 labels
            if (width > 0) {
                val widthHalf1 = width / 2
                contentStartEdgeX -= widthHalf1
                contentEndEdgeX += widthHalf1
            }
            val left = bounds.left
            // A positive value means the span starts left of the bounds. For example, contentStart
            // -20 with left 0 shifts the whole span right by 20, clamped at bounds.right.
            val startOverflow = left - contentStartEdgeX
            if (startOverflow > 0) {//start edge goes past the plot area
                theme.drawRow(
                    canvas,
                    left,
                    (contentEndEdgeX + startOverflow).coerceAtMost(bounds.right),
                    height,
                    textWidth,
                    start1Row,
                    end1Row,
                    end2Row
                )
            } else {
                // Checked only when the start fits, so a span too wide on both sides is pinned at
                // the left and clamped at the right.
                val endOverflow = contentEndEdgeX - bounds.right
                if (endOverflow > 0) {//end edge goes past the plot area
                    theme.drawRow(
                        canvas,
                        (contentStartEdgeX - endOverflow).coerceAtLeast(left),
                        bounds.right,
                        height,
                        textWidth,
                        start1Row,
                        end1Row,
                        end2Row
                    )
                } else {
                    theme.drawRow(
                        canvas,
                        contentStartEdgeX,
                        contentEndEdgeX,
                        height,
                        textWidth,
                        start1Row,
                        end1Row,
                        end2Row
                    )
                }
            }
        } else {
            // Only the first 4 floats, the start line, are drawn; slots 4-7 may still hold an
            // earlier range's end line.
            frame.canvas().drawLines(lineBuffer, 0, 4, linePaint)
            pointPainter.drawPoint(frame.canvas(), edgeBuffer[0], edgeBuffer[1])

            val candle = frame.candles()[frame.startIndex()]
            val canvas = frame.canvas()
            val bounds = frame.bounds()
            val startX = edgeBuffer[0]
            val priceLabel =
                formatter.formatValue2(candle.close, isQuotesInPercent)
            val timeLabel = candle.range?.formatPrimary(candle) ?: ""
            // Half of the wider text, used as the x for the centred paints after translating.
            val halfLabelWidth = max(
                layout.rightPaint.measureText(priceLabel),
                layout.leftPaint.measureText(timeLabel)
            ) / 2
            // Two text lines: the time line plus one row.
            val labelHeight = layout.leftLineHeight + layout.rowHeight

            val rectWidth = max(
                layout.rightPaint.measureText(priceLabel),
                layout.leftPaint.measureText(timeLabel)
            ) + layout.doubleCornerRadius

            val half = layout.style.innerPadding
            // Flip to the left of the line when the box would pass the right bound.
            val leftEdge = if (startX + half + rectWidth > bounds.right) {
                startX - half - rectWidth
            } else {
                startX + half
            }

            layout.run {
                val right = leftEdge + rectWidth
                // doubleCornerRadius is added to the height, padding above and below the text.
                canvas.drawRoundRect(
                    leftEdge,
                    0F,
                    right,
                    labelHeight + doubleCornerRadius,
                    style.fillRadius,
                    style.fillRadius,
                    paintSet.primaryFill
                )
                val cornerRadius = style.cornerRadius
                val restoreCount = canvas.save()
                // Text origin is inset by cornerRadius on both axes.
                canvas.translate(leftEdge + cornerRadius, cornerRadius)
                try {
                    canvas.drawText(
                        priceLabel,
                        halfLabelWidth,
                        -rightAscent,
                        centerRightPaint
                    )
                    canvas.drawText(
                        timeLabel,
                        halfLabelWidth,
                        rowHeight - leftAscent,
                        centerLeftPaint
                    )
                } finally {
                    // Canvas state is restored even if a draw throws.
                    canvas.restoreToCount(restoreCount)
                }
            }
        }
    }

    override fun onFailure(params: BindParams<*>) {
        formatter = CurrencyFormatter(
            params.requireParam("key_locale") as Locale,
            params.requireParam("key_currency") as Currency,
            (params.requireParam("key_scale") as Number).toInt()
        )
        // True only when the param equals true; a missing or other value gives false.
        isQuotesInPercent = params.getParam("is_quotes_in_percent") == true
    }

    /**
     * Maps the candle at startIndex (isStart) or endIndex to screen space at its close. It writes
     * that point into the matching edgeBuffer slot and a full-height vertical segment into the
     * matching lineBuffer half.
     */
    private fun updateBuffers(frame: ChartFrame, isStart: Boolean) {
        val index = if (isStart) {
            frame.startIndex()
        } else {
            frame.endIndex()
        }
        val y = frame.candles()[index].close
        val bufferIndex = if (isStart) 0 else 2
        var index1 = if (isStart) 0 else 4
        // The 0.5 centres x within the candle's index slot.
        val x = index.toFloat() + 0.50f
        pointBuffer.apply {
            this[0] = x
            this[1] = y
        }
        frame.matrix().mapPoints(pointBuffer, pointBuffer, pointBuffer.size shr 1)

        edgeBuffer[bufferIndex + 0] = pointBuffer[0]
        edgeBuffer[bufferIndex + 1] = pointBuffer[1]
        lineBuffer[index1 + 0] = pointBuffer[0]
        // A round cap reaches half a stroke past the line end, so starting a full stroke below
        // bounds.top keeps the cap below the top.
        lineBuffer[index1 + 1] = frame.bounds().top + style.strokeWidth
        index1 += 2
        lineBuffer[index1++] = pointBuffer[0]
        // The line ends at the plot area's bottom, not at bounds.bottom.
        lineBuffer[index1] = frame.plotArea().bottom
    }

    class Style(val color: Int, val strokeWidth: Float, val labelStyle: ColorSet)

    companion object
}
