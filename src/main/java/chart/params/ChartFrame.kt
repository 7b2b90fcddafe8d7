package chart.params

import android.graphics.Canvas
import android.graphics.RectF
import chart.model2.OhlcCandle

/**
 * One drawing pass of the chart: the canvas, the visible items, the data-to-screen mapper and
 * the touched selection.
 */
class ChartFrame(@JvmField val params: BindParams<*>, @JvmField val bounds: RangeBounds) : CandleProvider {

    lateinit var canvas: Canvas

    /** True while a finger is on the chart. */
    var isInteracting = false

    private val extras = HashMap<String, Any?>()

    /** The chart's items; the price chart draws candles. */
    @Suppress("UNCHECKED_CAST")
    val entries: List<OhlcCandle> get() = params.data as List<OhlcCandle>
    val plotRect: RectF get() = params.rect
    val chartRect: RectF get() = params.bounds
    val contentBounds: RectF get() = params.rect
    val firstVisible: IndexRange get() = params.startRange
    val lastVisible: IndexRange get() = params.endRange

    /** Maps data points (item position, value) to screen points. */
    val pointMapper = ChartMapper(params.transform)

    val selectedIndex: Int get() = bounds.start
    val selectionStart: Int get() = bounds.start
    val selectionEnd: Int get() = if (bounds.end >= 0) bounds.end else bounds.start

    fun hasSelection(): Boolean = bounds.isActive

    fun isRange(): Boolean = bounds.isRange

    fun isReady(): Boolean = params.data.isNotEmpty() && !params.rect.isEmpty

    // The names the Kotlin layers call these by.
    fun canvas(): Canvas = canvas
    fun bounds(): RectF = chartRect
    fun plotArea(): RectF = plotRect
    override fun candles(): List<OhlcCandle> = entries
    fun matrix(): ChartMapper = pointMapper
    fun contentRect(): RectF = plotRect
    fun viewport(): RectF = chartRect
    fun firstVisible(): IndexRange = firstVisible
    fun lastVisible(): IndexRange = lastVisible
    fun isEmpty(): Boolean = params.data.isEmpty()
    fun minValue(): Float = params.valueMin
    fun maxValue(): Float = params.valueMax

    @Suppress("UNCHECKED_CAST")
    fun <V> extra(key: String): V? = extras[key] as V?
    fun startIndex(): Int = selectionStart
    fun endIndex(): Int = selectionEnd

    fun getExtra(key: String): Any? = extras[key]

    fun putExtra(key: String, value: Any?) {
        extras[key] = value
    }
}
