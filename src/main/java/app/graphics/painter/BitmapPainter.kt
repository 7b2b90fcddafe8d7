/*
 * Draws a rectangular region of an ImageBitmap as a Compose Painter, stretched to whatever size
 * the draw scope gives. The constructor fixes the source region and checks it once. Alpha and
 * color filter arrive later through the Painter apply callbacks and are stored in fields that
 * onDraw reads on each draw. Equality and hashing depend on the image, the region and the filter
 * quality only.
 */
package app.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

class BitmapPainter(
    val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset(0,0),
    private val srcSize: IntSize = IntSize(image.width, image.height)
)
    : Painter() {

    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low
    /**
     * The intrinsic size is the source region's size, so layout that asks for it gets the unscaled
     * region in pixels.
     */
    private val dstSize = srcSize

    private var alpha: Float = 1f

    override val intrinsicSize: Size get() = dstSize.toSize()

    init {
        // Throws IllegalArgumentException on a negative offset or size, or on a region wider or
        // taller than the image.
        require(
            srcOffset.x >= 0 &&
            srcOffset.y >= 0 &&
            srcSize.width >= 0 &&
            srcSize.height >= 0 &&
            srcSize.width <= image.width &&
            srcSize.height <= image.height
        )
    }

    /**
     * Returning true, here and in applyColorFilter, tells the Painter base class that onDraw
     * applies the value itself, so the base class adds no layer of its own.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // The destination is the scope size rounded to whole pixels. For example, a 100.4 by 50.6
        // area draws the region at 100 by 51, stretched from its source size.
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Alpha and color filter are left out, so painters that differ only in those compare equal;
     * hashCode mixes the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 31 * image.hashCode()
        result = 31 * (result + srcOffset.hashCode())
        result = 31 * (result + srcSize.hashCode())
        result += filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        val filterQualityName = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, " +
            "srcSize=$srcSize, filterQuality=$filterQualityName)"
    }
}
