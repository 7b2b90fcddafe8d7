package chart.transform

import android.graphics.Matrix

/**
 * The candle chart's two transforms: xMatrix scales item positions to pixels and scrolls them
 * (its translation is the horizontal offset), yMatrix scales values to pixels. As a
 * [PointMapper] it maps screen points back to data: an x pixel to a fractional item position.
 */
class TransformHolder : PointMapper {
    @JvmField val xMatrix = Matrix()
    @JvmField val yMatrix = Matrix()

    /** xMatrix's values as last read; stale while [valuesOutdated]. */
    @JvmField val values = FloatArray(9)
    @JvmField var valuesOutdated = true

    /** Set whenever a matrix changes, so the combined and inverted matrices are rebuilt. */
    @JvmField var dirty = true

    private val combined = Matrix()
    private val inverted = Matrix()

    /** The current horizontal translation of xMatrix. */
    fun currentOffset(): Float {
        if (valuesOutdated) {
            xMatrix.getValues(values)
            valuesOutdated = false
        }
        return values[Matrix.MTRANS_X]
    }

    /** Data to screen: the value through yMatrix, then the position through xMatrix. */
    fun toScreen(): Matrix {
        rebuild()
        return combined
    }

    override fun mapPoints(dst: FloatArray, src: FloatArray, pointCount: Int) {
        rebuild()
        inverted.mapPoints(dst, 0, src, 0, pointCount)
    }

    private fun rebuild() {
        if (!dirty) return
        combined.set(yMatrix)
        combined.postConcat(xMatrix)
        combined.invert(inverted)
        dirty = false
    }
}
