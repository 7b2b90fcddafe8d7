/*
 * Adjusts the TextPaint each time the spanned characters are drawn so they are filled or stroked,
 * turning a StrokeStyle's integer codes into Android cap and join values.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.style.BondInfo
import app.style.FillStyle
import app.style.StrokeStyle
import graphics.AndroidPathEffect

class DrawStyleSpan(val style: BondInfo) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.apply {
            // Inside apply, style is the span's BondInfo and this.style is the paint's; other
            // BondInfo types leave the paint unchanged.
            when (val style = this@DrawStyleSpan.style) {
                FillStyle -> {
                    this.style = Paint.Style.FILL
                }
                is StrokeStyle -> {
                    this.style = Paint.Style.STROKE
                    strokeWidth = style.strokeWidth
                    strokeMiter = style.strokeMiter
                    // Codes 0 to 2 map in order; anything else, such as 5, falls back to MITER
                    // here and to BUTT for the cap.
                    strokeJoin = when (style.join) {
                        0 -> Paint.Join.MITER
                        1 -> Paint.Join.ROUND
                        2 -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    strokeCap = when (style.cap) {
                        0 -> Paint.Cap.BUTT
                        1 -> Paint.Cap.ROUND
                        2 -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    pathEffect = (style.pathEffect as AndroidPathEffect?)?.effect
                }
            }
        }
    }
}
