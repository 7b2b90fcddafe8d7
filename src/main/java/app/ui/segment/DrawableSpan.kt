package app.ui.segment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span whose drawable is centred on the middle of the text line instead of sitting on
 * the baseline.
 */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // The text's middle is halfway between ascent and descent, measured from the baseline y.
        val textCentre = y + (metrics.ascent + metrics.descent) / 2
        canvas.save()
        canvas.translate(x, (textCentre - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
