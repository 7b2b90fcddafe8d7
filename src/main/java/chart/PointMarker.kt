/*
 * Draws a floating tooltip for the selected candle. The tooltip has a header with the
 * close-minus-open change, its percent and a time text, and a body listing open, close, high and
 * low. onFailure builds the currency formatter and reads the percent-quote flag from the bind
 * params. onResult reads both, so onFailure must run first or the lateinit and notNull properties
 * throw. onResult maps the candle's centre to screen space and measures every text to size the
 * box. It flips the box to the left of the point when it would pass the chart's right edge, then
 * paints the two rounded panels, the divider and the texts.
 */
package chart

import android.graphics.Path
import app.callback3.ResultCallback
import format.formatValue2
import chart.model2.OhlcCandle
import app.scroll.MoneyConstants
import palette.ColorSet
import plot.BindParams
import plot.ChartFrame
import textlayout.RowData
import textlayout.TextMeasure
import app.textstyle.CurrencyFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kotlin.math.max
import kotlin.properties.Delegates

internal class PointMarker(
    private val layout: TextMeasure,
    private val style: Labels
) : ResultCallback<OhlcCandle> {
    private lateinit var formatter: CurrencyFormatter
    /**
     * Reused x,y pair, so mapping the selected point needs no new array per frame; only the mapped
     * x is read afterwards.
     */
    private val pointBuffer = FloatArray(2)
    private var isQuoteInPercent: Boolean by Delegates.notNull()

    override fun onResult(frame: ChartFrame) {
        // Nothing is drawn until the frame reports ready.
        if (!frame.isReady()) return

        frame.run {
            // Adding 0.5 puts x in the middle of the candle's index slot.
            pointBuffer[0] = selectionStart.toFloat() + 0.5f
            pointBuffer[1] = 0f
            // size shr 1 is 2 / 2, so exactly one point is mapped, in place.
            pointMapper.mapPoints(pointBuffer, pointBuffer, pointBuffer.size shr 1)
            val candle = entries[selectionStart]
            val openValue = BigDecimal(candle.open.toString())
            val closeValue = BigDecimal(candle.close.toString())
            val diff = closeValue.subtract(openValue)
            // Percent change is rounded half-up to two places. For example, open 200 and close 205
            // give diff 5, then 500 / 200 = 2.50. The open must be nonzero, since
            // BigDecimal.divide throws ArithmeticException on a zero divisor.
            val diffPercent = diff.multiply(MoneyConstants.HUNDRED).divide(openValue, 2, RoundingMode.HALF_UP)
            val colors = style.textStyle
            // BigDecimal.compareTo returns -1, 0 or 1, so open below close takes upColor, open
            // above close downColor, and equal values flatColor.
            val textStyle = when (openValue.compareTo(closeValue)) {
                -1 -> colors.upColor
                1 -> colors.downColor
                else -> colors.flatColor
            }
            val canvas = canvas
            val bounds = chartRect
            val pointX = pointBuffer[0]
            // In percent mode the change gets an empty symbol instead of the currency symbol.
            val diffValueText = if (isQuoteInPercent) {
                formatter.formatAmount("", diff)
            } else {
                formatter.formatAmount(formatter.currencySymbol as String, diff)
            }
            val diffPercentText = formatter.formatPercent(diffPercent)
            val priceLabel = "$diffValueText ($diffPercentText)"
            // A candle without a range yields an empty time text.
            val timeLabel = candle.range?.formatSecondary(candle) ?: ""
            // labels must hold at least four entries, read in open, close, high, low order.
            val rows = style.run {
                listOf(
                    RowData(labels[0], formatter.formatValue2(candle.open, isQuoteInPercent)),
                    RowData(labels[1], formatter.formatValue2(candle.close, isQuoteInPercent)),
                    RowData(labels[2], formatter.formatValue2(candle.high, isQuoteInPercent)),
                    RowData(labels[3], formatter.formatValue2(candle.low, isQuoteInPercent))
                )
            }
            // The divider's stroke width, reused both in the header height and to place the
            // divider line.
            val rear = layout.paintSet.strokePaint.strokeWidth
            val head = max(
                layout.rightPaint.measureText(priceLabel),
                layout.leftPaint.measureText(timeLabel)
            )
            // widest row: cached label width plus gap plus value width
            val listWidth = rows.fold(0f) { maxWidth, row ->
                val minWidth = layout.widthCache.getOrPut(row.leftText) {
                    layout.leftPaint.measureText(row.leftText)
                } + layout.style.bottomPadding
                maxOf(maxWidth, layout.rightPaint.measureText(row.rightText) + minWidth)
            }
            // Header panel height: both line heights, doubleStrokeWidth, and room for the divider
            // stroke.
            val height =
                with(layout) { leftLineHeight + rightLineHeight + doubleStrokeWidth + rear }
            // Body text height: the row count times rowHeight, less topPadding.
            val pair = rows.run { size * layout.rowHeight - layout.style.topPadding }

            val textWidth = max(head, listWidth)
            // doubleCornerRadius widens the box so text clears the rounded corners on both sides.
            val rectWidth = textWidth + layout.doubleCornerRadius

            val right = bounds.right
            val half = layout.style.innerPadding
            var leftEdge = pointX + half
            // Flip when the box would pass the right edge. For example, pointX 900, half 8,
            // rectWidth 150 and right 1000 give 908 + 150 = 1058 > 1000, so the box moves to 900 -
            // 8 - 150 = 742.
            leftEdge = if (leftEdge + rectWidth > right) {
                pointX - half - rectWidth
            } else {
                leftEdge
            }

            with(layout) {
                val pair1 = leftEdge + rectWidth
                clipPath.run {
                    // rewind clears the shared clipPath but keeps its internal storage for reuse.
                    rewind()
                    addRoundRect(
                        leftEdge,
                        0f,
                        pair1,
                        height,
                        layout.cornerRadii,
                        Path.Direction.CW
                    )
                }
                // Header panel spans y 0 to height, with layout.cornerRadii, in secondaryFill.
                canvas.drawPath(clipPath, paintSet.secondaryFill)
                val cornerRadius = style.cornerRadius
                val sizeGap = height + cornerRadius + style.gap

                clipPath.run {
                    rewind()
                    // Body panel runs from the header's bottom down past the gap and the rows,
                    // using the full corner radii.
                    addRoundRect(
                        leftEdge,
                        height,
                        pair1,
                        sizeGap + pair,
                        layout.cornerRadiiFull,
                        Path.Direction.CW
                    )
                }
                canvas.drawPath(clipPath, paintSet.primaryFill)
                // The divider is centred rear / 2 above the header bottom, so the whole stroke
                // stays inside the header.
                val y = height - rear / 2
                canvas.drawLine(leftEdge, y, pair1, y, paintSet.strokePaint)
                // The shared paint's colour is swapped only for the price label and restored after
                // the time label.
                val oldColor = centerRightPaint.color
                centerRightPaint.color = textStyle
                val centerX = leftEdge + rectWidth / 2
                // Ascent is negative, so subtracting it drops the baseline until the text top sits
                // at strokeWidth; the time label goes one rightLineHeight lower.
                canvas.drawText(priceLabel, centerX, style.strokeWidth - rightAscent, centerRightPaint)
                canvas.drawText(timeLabel, centerX, style.strokeWidth + rightLineHeight - leftAscent, centerLeftPaint)
                centerRightPaint.color = oldColor
                canvas.run {
                    val save = save()
                    // Row origin is cornerRadius in from the box's left and gap below the header.
                    canvas.translate(leftEdge + cornerRadius, height + style.gap)
                    try {
                        // The first baseline at -rightAscent puts the first row's top at the
                        // origin; each row then steps down rowHeight.
                        var rowY = -rightAscent
                        rows.forEach { row ->
                            drawText(row.leftText, 0f, rowY, leftPaint)
                            drawText(row.rightText, textWidth, rowY, rightPaint)
                            rowY += layout.rowHeight
                        }
                    } finally {
                        // finally restores the canvas even if a draw throws.
                        restoreToCount(save)
                    }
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
        // The flag is true only when the param equals true; a missing or other value gives false.
        isQuoteInPercent = params.getParam("is_quotes_in_percent") == true
    }

    class Labels(val textStyle: ColorSet, val labels: Array<String>)

    companion object
}
