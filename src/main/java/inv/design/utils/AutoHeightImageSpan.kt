package inv.design.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span that is centred on the line: on the whole line's height (ascent to descent of the
 * line), or on the text's own height (the font's top to bottom).
 */
class AutoHeightImageSpan(
    drawable: Drawable,
    private val type: AutoHeightType
) : ImageSpan(drawable) {

    enum class AutoHeightType {
        ON_LINE_HEIGHT,
        ON_TEXT_HEIGHT
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val metrics = paint.fontMetricsInt
            // Keeps the line at least as tall as the text and the image.
            val textTop = if (type == AutoHeightType.ON_TEXT_HEIGHT) metrics.top else metrics.ascent
            val textBottom = if (type == AutoHeightType.ON_TEXT_HEIGHT) metrics.bottom else metrics.descent
            val centre = (textTop + textBottom) / 2
            val half = bounds.height() / 2
            fm.ascent = minOf(textTop, centre - half)
            fm.descent = maxOf(textBottom, centre + half)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable
        val centre = when (type) {
            AutoHeightType.ON_LINE_HEIGHT -> (top + bottom) / 2
            AutoHeightType.ON_TEXT_HEIGHT -> {
                val metrics = paint.fontMetricsInt
                y + (metrics.top + metrics.bottom) / 2
            }
        }
        canvas.save()
        canvas.translate(x, (centre - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
