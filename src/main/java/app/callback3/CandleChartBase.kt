/*
 * Maps candle data to pixels through an X matrix for zoom and scroll and a Y matrix for value
 * scaling, both kept in a TransformHolder that the slider and bind params share. setData sets the
 * zoom, then forces updateVisibleRange, which finds the visible index ranges, takes value bounds
 * from computePoints and rescales Y. onHorizontalOffsetChanged clamps scrolling between offset and
 * 0 and requests history when the translation comes near 0.
 */
package app.callback3

import android.graphics.Matrix
import android.graphics.RectF
import app.callback3.HistoryLoader
import app.holder.ReferenceHolder
import app.slider.SliderState
import chart.marker.MarkerState
import chart.params.BindParams
import chart.params.CandleProvider
import chart.params.ChartFrame
import chart.params.IndexRange
import chart.params.RangeBounds
import chart.transform.TransformHolder
import inv.feature.instrument.overview.presentation.InstrumentCandleViewModel
import kotlin.math.roundToInt

abstract class CandleChartBase<T> {

    /**
     * Returns true only when the translation moved. It returns false while the data fits (offset
     * not negative) or when the scroll pushes past a bound already reached. Example: offset -300,
     * current -100 and target 50 set the translation to 0 and shift the marker by -100.
     */
    fun onHorizontalOffsetChanged(target: Float) = run {
        if (offset < 0f) {
            val current = transform.currentOffset()
            if (!(current == offset && target <= offset) && !(current == 0f && target >= 0f)) {
                val coerced = target.coerceIn(offset, 0f)
                val outdated = transform.valuesOutdated
                val values = transform.values
                val matrix = transform.xMatrix
                // applyZoom rebuilds the matrix, so the cached values are read from it again
                // before only the X translation is replaced.
                if (outdated) {
                    matrix.getValues(values)
                    transform.valuesOutdated = false
                }
                values[Matrix.MTRANS_X] = coerced
                matrix.setValues(values)
                transform.dirty = true
                marker?.let { marker ->
                    val roundToInt = (current - coerced).roundToInt()
                    if (roundToInt != 0) {
                        marker.updater.shift(roundToInt)
                    }
                }
                loader?.let { loader ->
                    // Scrolling up to the left edge requests older history once
                    if (coerced >= 0f - edgeSlop) {
                        // Only one request is made per approach to the edge; the flag clears once
                        // scrolling leaves the slop zone.
                        if (!loadingHistory) {
                            loadingHistory = true
                            val holder = loader.c as ReferenceHolder
                            (loader.b as CandleProvider).candles()[0]
                            val model = holder.target as InstrumentCandleViewModel
                            model.lastRequest?.let { model.loadCandles(it, true, 0) }
                        }
                    } else {
                        loadingHistory = false
                    }
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    abstract fun computePoints(
        params: BindParams<T>,
        points: FloatArray
    )

    abstract fun getValueRange(): ClosedFloatingPointRange<Float>

    abstract fun calcFitScale(contentRect: RectF) : Float

    abstract fun mapRects(viewport: RectF, contentRect: RectF)


    abstract fun calcContentWidth(contentRect: RectF) : Float

    /**
     * Lowest allowed X translation, set by applyZoom: 0 when the data fits the width, negative
     * otherwise.
     */
    var offset = 0f
    /**
     * Number of items across the content width; the visible end lies this many indices after the
     * start.
     */
    var padding = 0f

    fun setItems(items: List<ResultCallback<T>>) {
        this.items.clear()
        this.items.addAll(items)
    }

    var edgeSlop = 0f
    var loadingHistory = false
    var loader: HistoryLoader? = null
    /** Told the distance of each sideways scroll once the finger lifts. */
    var scrollListener: ((Float) -> Unit)? = null
    val items = mutableListOf<ResultCallback<T>>()

    fun setMarkerIndex(index: Int) {
        marker?.let {
            if (index != it.index) {
                it.index = index
                it.updater.update()
            }
        }
    }

    /**
     * Anchor -1 jumps to the latest items; the forced range update then applies Y scale again with
     * the new value bounds.
     */
    fun setData(data: List<T>) {
        params.data = data
        val contentRect = params.rect
        applyZoom(contentRect.width(), padding, -1)
        applyYScale(contentRect.height())
        updateVisibleRange(true)
    }

    val transform = TransformHolder()
    val index = SliderState(transform)
    val params = BindParams<T>(transform)
    @JvmField val options = params
    val frame = ChartFrame(params, index.bounds as RangeBounds)
    /**
     * Scratch buffer used to map the left edge and to receive the bounds from computePoints.
     */
    val pointBuffer = FloatArray(2)
    var range: ClosedFloatingPointRange<Float>? = null

    var marker: MarkerState? = null

    fun updateVisibleRange(force: Boolean) {
        if (params.data.isEmpty()) {
            params.startRange = IndexRange.EMPTY
            params.endRange = IndexRange.EMPTY
            index.reset()
            index.minIndex = -1
            index.maxIndex = -1
            params.valueMin = 0f
            params.valueMax = 0f
            transform.yMatrix.reset()
            transform.dirty = true
            return
        }
        val lastIndex = params.data.lastIndex
        params.rect.let {
            pointBuffer[0] = it.left
            pointBuffer[1] = 0f
            transform.mapPoints(pointBuffer, pointBuffer, pointBuffer.size shr 1)

            // The left edge as a fractional index, clamped to 0..lastIndex.
            val localStartFloat = (pointBuffer[0]).coerceIn(0f, lastIndex.toFloat())
            val localEndFloat = padding + localStartFloat
            val localStartFloor = localStartFloat.toInt()
            val localStartFract = localStartFloat - localStartFloor

            // Positions this close to a whole index are treated as aligned
            val fit = localStartFract > .9995f || localStartFract < .0005f
            val start = localStartFloor
            // Center rounds the start to the nearest index, and right is the first whole index at
            // or after it: a start of 3.3 gives 3, 3 and 4.
            val up = if (fit || localStartFract <= .5f) start else start + 1

            val localEndFloor = localEndFloat.toInt()
            val localEndFract = localEndFloat - localEndFloor

            val fit1 = localEndFract > .9995f || localEndFract < .0005f
            // An aligned end drops the index on the right edge, and end is capped at lastIndex.
            // Example: start 3.3 with padding 10 gives an end of 13.3, so end is 13 and center and
            // right are 12; start 5.0 gives end 14.
            val end = minOf(if (fit1) localEndFloor - 1 else localEndFloor, lastIndex)
            val down = if (fit1 || localEndFract >= .5f) end else end - 1


            val startRange = IndexRange(left = start, center = up, right = if (fit) start else start + 1)
            val endRange = IndexRange(left = end, center =  down, right = if (fit1) end else end - 1)

            if (force || params.startRange != startRange || params.endRange != endRange) {
                params.startRange = startRange
                params.endRange = endRange

                index.minIndex = up
                index.maxIndex = down

                val points = pointBuffer
                // Subclasses write the minimum value into points[0] and the maximum into
                // points[1].
                computePoints(params, points)

                params.valueMin = points[0]
                params.valueMax = points[1]

                applyYScale(it.height())
            }
        }
    }


    fun applyZoom(width: Float, padding: Float, anchor: Int) {
        // Zero padding would divide by zero below, so the transform stays unchanged.
        if (padding == 0f) {
            return
        }
        val current = offset
        val new = params.data.size / padding
        // new is how many widths the data spans. Example: 200 items, padding 50 and width 1000
        // give offset -3000 and scaleX 20, which puts x 200 at pixel 1000.
        val offsetNew = if (new < 1f) 0f else (1 - new) * width
        this.offset = offsetNew
        // Anchor -1 uses the new offset, 0 keeps the current translation, and other values keep
        // the same distance from the lowest bound; the padding property is left as it is.
        val offset = when (anchor) {
            -1 -> offsetNew
            0 -> transform.currentOffset()
            else -> transform.currentOffset() - current + offsetNew
        }
        val scaleX = width / padding
        val xMatrix = transform.xMatrix
        xMatrix.reset()
        xMatrix.postScale(scaleX, 1f)
        xMatrix.postTranslate(offset, 0f)
        transform.dirty = true
        transform.valuesOutdated = true

    }


    fun applyYScale(contentHeight: Float) {
        val valueRange = params.valueMax - params.valueMin
        // A zero value range uses scale 1 instead of dividing by zero.
        val scaleY = if (Math.signum(valueRange) == 0f) 1f else contentHeight / valueRange
        val translateY = params.valueMax * scaleY
        val yMatrix = transform.yMatrix
        yMatrix.reset()
        // Pixel y is (valueMax - v) * scaleY, which puts valueMax at the top. Example: a range of
        // 90..110 over 400 pixels gives scale 20, so 100 lands at 200.
        yMatrix.postScale(1f, -scaleY)
        yMatrix.postTranslate(0f, translateY)
        transform.dirty = true
    }

}
