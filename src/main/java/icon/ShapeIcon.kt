package icon

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * An icon drawn in code: a [Builder.shape] filled with [Builder.fillColor], sized
 * [Builder.width] by [Builder.height], with [Builder.text] centred on it.
 */
class ShapeIcon(builder: Builder) : ShapeDrawable(builder.shape) {

    class Builder {
        @JvmField var textColor: Int = Color.WHITE
        @JvmField var font: Typeface? = null
        @JvmField var textSize: Int = 0
        @JvmField var width: Int = 0
        @JvmField var height: Int = 0
        @JvmField var shape: Shape = RectShape()
        @JvmField var fillColor: Int = Color.GRAY
        @JvmField var text: String? = null
    }

    private val text: String? = builder.text
    private val iconWidth: Int = builder.width
    private val iconHeight: Int = builder.height

    /** The icon's size as built, which the span code reads to place it. */
    val width: Int get() = iconWidth
    val height: Int get() = iconHeight

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        textAlign = Paint.Align.CENTER
        builder.font?.let { typeface = it }
        if (builder.textSize > 0) textSize = builder.textSize.toFloat()
    }

    init {
        paint.color = builder.fillColor
        intrinsicWidth = iconWidth
        intrinsicHeight = iconHeight
        setBounds(0, 0, iconWidth, iconHeight)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val label = text ?: return
        val box = bounds
        // The baseline sits so that the text's middle is the shape's middle.
        val baseline = box.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(label, box.exactCenterX(), baseline, textPaint)
    }
}
