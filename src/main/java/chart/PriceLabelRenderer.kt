/*
 * Draws the highest and lowest price labels at the right edge of a candle chart, plus a dashed
 * line with a label at the last close and an optional vertical dashed marker. onFailure reads the
 * bind params and sets the formatter, label x and mode flags. onResult then uses them on each
 * frame, so it must run after onFailure: isQuoteInPercent throws if read before it is set. Outside
 * percent type, label backgrounds are drawn only when nearby closes would reach into the label
 * text.
 */
package chart

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.activity.t_2
import app.callback3.ResultCallback
import app.textstyle.CurrencyFormatter
import chart.model2.OhlcCandle
import app.text.identity.DensityUtils.dpToPx
import frame.BindParams
import frame.ChartFrame
import inv.text.TextAppearanceSpanCompat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import format.formatValue2 as formatValue

class PriceLabelRenderer(
  val style: LabelStyle,
  lineStyle: LineStyle,
  private val labelColor: LabelColor,
) : ResultCallback<OhlcCandle> {
  /**
   * Right alignment makes labelX the right edge of every label's text.
   */
  private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also { paint ->
    style.span.updateMeasureState(paint)
    style.span.updateDrawState(paint)
    paint.textAlign = Paint.Align.RIGHT
  }
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = lineStyle.width
    paint.color = lineStyle.color
    paint.pathEffect = DashPathEffect(lineStyle.dashIntervals, 0f)
  }
  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
  }
  /**
   * Captured once, after the span has styled the paint; ascent is negative, so top - ascent is a
   * baseline one ascent below the top.
   */
  private val fontMetrics = textPaint.fontMetrics
  /**
   * Holds three x/y pairs and is reused for every matrix conversion in onResult.
   */
  private val pointBuffer = FloatArray(6)
  private val labelGap = dpToPx(2)

  private var numberFormatter: CurrencyFormatter? = null
  private var labelX = 0f
  var isQuoteInPercent: Boolean by Delegates.notNull()
    private set
  private var isPercentType = false

  override fun onResult(frame: ChartFrame): Unit = with(frame) {
    if (isEmpty() || !isReady()) return
    val maxPriceStr = numberFormatter.formatValue(maxValue(), isQuoteInPercent)
    val minPriceStr = numberFormatter.formatValue(minValue(), isQuoteInPercent)
    val fontMetrics = fontMetrics
    val labelColor = labelColor
    val chartP = pointBuffer
    val maxTextWidth = textPaint.measureText(maxPriceStr)
    val minTextWidth = textPaint.measureText(minPriceStr)
    if (isPercentType) {
      drawLabelBackground(canvas(), labelX, contentRect().top - fontMetrics.ascent,
        maxTextWidth, labelColor.color)
      drawLabelBackground(canvas(), labelX, contentRect().bottom, minTextWidth,
        labelColor.color)
    } else {
      // Pixel x of the max label's left edge, the min label's left edge and the shared right edge,
      // with y ignored, converted to chart x values.
      chartP[0] = labelX - maxTextWidth; chartP[1] = 0f
      chartP[2] = labelX - minTextWidth; chartP[3] = 0f
      chartP[4] = labelX; chartP[5] = 0f
      matrix().pixelsToValues(chartP, chartP, chartP.size shr 1)
      var yMaxLimit = -Float.MAX_VALUE
      var yMinLimit = Float.MAX_VALUE
      val candles = candles()
      val maxCandleIndex = candles.lastIndex
      // These become candle indexes clamped to the list. For example, x values 95.2, 97.9 and 99.6
      // give 95, 97 and 100, so the highest close is taken over 95..100 and the lowest over
      // 97..100.
      val labelStart = chartP[4].roundToInt().coerceIn(0, maxCandleIndex)
      val labelEnd = chartP[0].toInt().coerceIn(0, maxCandleIndex)
      val priceStart = chartP[2].toInt().coerceIn(0, maxCandleIndex)
      for (i in labelEnd..priceStart) {
        val close = candles[i].close
        if (close > yMaxLimit) yMaxLimit = close
      }
      for (i in priceStart..labelStart) {
        val candle = candles[i]
        if (candle.close > yMaxLimit) yMaxLimit = candle.close
        if (candle.close < yMinLimit) yMinLimit = candle.close
      }
      chartP[0] = 0f; chartP[1] = yMinLimit
      chartP[2] = 0f; chartP[3] = yMaxLimit
      matrix().valuesToPixels(chartP, chartP, 2)
      // Screen y grows downward, so this is true when the highest close rises above the top
      // label's baseline.
      if (chartP[3] < contentRect().top - fontMetrics.ascent) {
        drawLabelBackground(canvas(), labelX,
          contentRect().top - fontMetrics.ascent, maxTextWidth, labelColor.color)
      }
      // True when the lowest close falls below the top of the bottom label's text.
      if (chartP[1] > contentRect().bottom + fontMetrics.ascent) {
        drawLabelBackground(canvas(), labelX,
          contentRect().bottom, minTextWidth, labelColor.color)
      }
    }
    // Text is drawn after the backgrounds so it sits on top of them.
    canvas().drawText(maxPriceStr, labelX, contentRect().top - fontMetrics.ascent, textPaint)
    canvas().drawText(minPriceStr, labelX, contentRect().bottom, textPaint)
    val last = candles().last().close
    val min = minValue()
    val max = maxValue()
    if (last in min..max) {
      chartP[0] = 0f
      chartP[1] = last
      matrix().valuesToPixels(chartP, chartP, 1)
      val lastY = chartP[1]
      val contentTop = contentRect().top - fontMetrics.ascent
      val contentBottom = contentRect().bottom + fontMetrics.ascent
      // The last-close label is drawn only between the two min/max label bands.
      if (lastY in contentTop..contentBottom) {
        val chartMiddle = (contentRect().bottom + contentRect().top) / 2
        // Below the middle, the label sits above the line. Otherwise it hangs below it: with lastY
        // 100, paddingBottom 4, ascent -20 and gap 2, the baseline is 122.
        val yPosition = if (lastY > chartMiddle) {
          lastY - style.paddingBottom
        } else lastY + style.paddingBottom - fontMetrics.ascent - labelGap
        val labelStr = numberFormatter.formatValue(last, isQuoteInPercent)
        val textWidth = textPaint.measureText(labelStr)
        drawLabelBackground(canvas(), labelX, yPosition, textWidth, labelColor.color)
        canvas().drawText(labelStr, labelX, yPosition, textPaint)
        canvas().drawLine(viewport().left, lastY, viewport().right, lastY, linePaint)
      }
    }
    if (!isPercentType) {
      // Vertical marker `day_offset` candles before the last one, drawn only while visible.
      val dayOffset = extra<Int>("day_offset")
      // With lastIndex 49 and day_offset 5 the marker is at index 44, but only if that index lies
      // between the first and last visible candles.
      val markerIndex = if (dayOffset != null) {
        val index = candles().lastIndex - dayOffset
        val firstIndex = firstVisible().index
        if (index <= lastVisible().index && firstIndex <= index) index else null
      } else null
      markerIndex?.let { startIndex ->
        chartP[0] = startIndex + .5f
        chartP[1] = 0f
        matrix().valuesToPixels(chartP, chartP, 1)
        canvas().drawLine(
          chartP[0], contentRect().top,
          chartP[0], contentRect().bottom, linePaint)
      }
    }
  }

  override fun onFailure(params: BindParams<*>) {
    isPercentType = params.getParam("type") == 2
    // Insets the right edge by cornerRadius so the rounded background stays inside the bounds.
    labelX = params.bounds.right - style.cornerRadius
    // Each `as` cast throws ClassCastException if a param has another type.
    numberFormatter = CurrencyFormatter(
      params.requireParam("key_locale") as Locale,
      params.requireParam("key_currency") as Currency,
      (params.requireParam("key_scale") as Number).toInt(),
    )
    // Only a Boolean true counts; any other value, or a missing one, gives false.
    isQuoteInPercent = params.getParam("is_quotes_in_percent") == true
  }

  fun drawLabelBackground(
    canvas: Canvas,
    x: Float,
    y: Float,
    width: Float,
    color: Int,
  ) {
    // A color of 0 turns every label background off.
    if (color == 0) return
    val paint = fillPaint
    val fontMetrics = fontMetrics
    val background = color
    if (paint.color != background) paint.color = background
    // The rect spans the text width plus paddingEnd on each side, and ascent to descent plus
    // paddingTop vertically; paddingStart doubles as the corner radius.
    canvas.drawRoundRect(
      x - width - style.paddingEnd,
      y + fontMetrics.ascent - style.paddingTop,
      x + style.paddingEnd,
      y + fontMetrics.descent + style.paddingTop,
      style.paddingStart,
      style.paddingStart,
      paint,
    )
  }

  /**
   * DashPathEffect needs an even number of dashIntervals, at least two.
   */
  class LineStyle(
    val width: Float,
    val color: Int,
    val dashIntervals: FloatArray,
  )

  class LabelStyle(
    span: TextAppearanceSpanCompat,
    val paddingStart: Float,
    val paddingTop: Float,
    val paddingEnd: Float,
    val paddingBottom: Float,
    val cornerRadius: Float,
  ) {
    val span: MetricAffectingSpan = span
  }

  class LabelColor(
    val color: Int,
  )

  companion object
}
