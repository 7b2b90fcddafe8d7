/*
 * Draws a filled circle of a given radius and color as the bullet in a text's leading margin, in
 * place of the platform's default bullet.
 */
package inv.feature.tutorials.core.presentation.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan

class BulletSpanCustom(
    private val paddingSpan: Int,
    colorSpan: Int,
    private val radiusSpan: Int
) : BulletSpan(paddingSpan, colorSpan) {

    /**
     * A separate paint keeps the bullet color from changing the paint passed in for the text.
     */
    private val paint: TextPaint = TextPaint().also {
        it.color = colorSpan
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout?
    ) {
        // Only draw the bullet on the first line of the span
        if ((text as Spanned).getSpanStart(this) != start) return

        // Measures the line's first character so the bullet is centered on its glyph height; a
        // 20px-tall glyph puts the center 10px above the baseline.
        val rect = Rect()
        paint.getTextBounds(text.toString(), start, start + 1, rect)

        // dir is 1 or -1 by paragraph direction, flipping the radius offset from the margin edge.
        canvas.drawCircle(
            (x + paddingSpan + radiusSpan * dir).toFloat(),
            baseline - rect.height() / 2f,
            radiusSpan.toFloat(),
            this.paint
        )
    }

    /**
     * With padding 8 and radius 4, every line gets a 24px margin.
     */
    override fun getLeadingMargin(first: Boolean): Int = 2 * (paddingSpan + radiusSpan)
}
