package chart.params

import chart.transform.PointMapper
import chart.transform.TransformHolder

/**
 * Maps between the chart's data points (item position, value) and screen points, both ways.
 * As a [PointMapper] it maps data to the screen.
 */
class ChartMapper(private val transform: TransformHolder) : PointMapper {

    override fun mapPoints(dst: FloatArray, src: FloatArray, pointCount: Int) {
        valuesToPixels(dst, src, pointCount)
    }

    fun valuesToPixels(dst: FloatArray, src: FloatArray, pointCount: Int) {
        transform.toScreen().mapPoints(dst, 0, src, 0, pointCount)
    }

    fun pixelsToValues(dst: FloatArray, src: FloatArray, pointCount: Int) {
        transform.mapPoints(dst, src, pointCount)
    }
}
