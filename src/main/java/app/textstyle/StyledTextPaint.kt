/*
 * Extends TextPaint with cached draw style, shadow and text decoration. Each setter ignores null,
 * compares against the cached field and changes the paint only when the value differs. Stroke,
 * fill and brush settings go through a PaintRenderer wrapping this paint, while applyBrush keeps
 * no cache and applies on every call.
 */
package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import app.geometry2.Offset
import app.geometry2.Size2
import app.style.BondInfo
import app.style.FillStyle
import app.style.StrokeStyle
import graphics.Brush
import graphics.ColorStyle
import graphics.ColorUtils
import graphics.PaintRenderer
import graphics.Shadow
import graphics.ShaderBrush
import graphics.SolidColor
import text.motion.FontFamilyRef

/**
 * TextPaint that remembers the last applied draw style, shadow and text decoration,
 * so that unchanged values are not applied again.
 */

class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    init {
        this.density = density
    }

    //region Non-native TextPaint functions
    @JvmField
    val renderer: PaintRenderer = PaintRenderer(this)
    /**
     * Null until the first non-null settings arrive, so those are always applied.
     */
    @JvmField
    var fontSettings: BondInfo? = null
    /**
     * Starts at Shadow.None to match a new paint without a shadow layer, so a first
     * setShadow(Shadow.None) does nothing.
     */
    @JvmField
    var shadow : Shadow = Shadow.None
    @JvmField
    var decoration : FontFamilyRef = FontFamilyRef.None

    // Settings are compared first, so unchanged values are not applied again.
    fun setFontSettings(settings: BondInfo?) {

        if (settings == null)
            return

        if (fontSettings != settings) {

            // A value that is neither FillStyle.None nor a StrokeStyle is still cached but changes
            // nothing on the paint.
            fontSettings = settings

            // Style 0 is fill, 1 is stroke
            if (fontSettings == FillStyle.None)
                renderer.setStyle(0)
            else if (fontSettings is StrokeStyle) {
                renderer.setStyle(1)
                renderer.setStrokeWidth((fontSettings as StrokeStyle).strokeWidth)
                renderer.setStrokeMiter((fontSettings as StrokeStyle).strokeMiter)
                renderer.setStrokeJoin((fontSettings as StrokeStyle).join)
                renderer.setStrokeCap((fontSettings as StrokeStyle).cap)
                renderer.setPathEffect((fontSettings as StrokeStyle).pathEffect)
            }
        }
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        if (
            (brush is SolidColor && brush.colorStyle != ColorStyle.Unspecified) ||
            (brush is ShaderBrush && size != Size2.Unspecified)
        ) {
            // A NaN alpha keeps the renderer's current alpha, and other values are clamped: 1.4
            // becomes 1.0 and -0.2 becomes 0.0. A SolidColor with unspecified color, or a
            // ShaderBrush with unspecified size, leaves the paint as it was.
            brush.applyTo(
                if (alpha.isNaN()) renderer.alpha else alpha.coerceIn(0.0f, 1.0f),
                size,
                renderer
            )
        } else if (brush == null) {
            // Only a null brush clears the shader.
            renderer.setShader(null)
        }
    }

    fun setShadow(shadow: Shadow?) {

        if (shadow == null)
            return

        if (this.shadow != shadow) {

            this.shadow = shadow

            // A zero blur radius is passed as Float.MIN_VALUE because Paint.setShadowLayer removes
            // the shadow layer when the radius is 0.
            if (this.shadow == Shadow.None)
                clearShadowLayer()
            else
                setShadowLayer(
                    if (this.shadow.blurRadius == 0f) Float.MIN_VALUE else this.shadow.blurRadius,
                    Offset.x(this.shadow.offset),
                    Offset.y(this.shadow.offset),
                    ColorUtils.toArgb(this.shadow.color)
                )
        }
    }

    fun setTextDecoration(decoration: FontFamilyRef?) {

        if (decoration == null)
            return

        if (this.decoration != decoration) {

            this.decoration = decoration

            //the mask for underline is 1, and lineThrough is 2.
            isUnderlineText = (this.decoration.flags or 1) == this.decoration.flags

            // Example: flags 2 gives 2 or 2 == 2, so strike-through is on, while 2 or 1 is 3, so
            // underline is off. Flags 3 turns both on.
            isStrikeThruText = (this.decoration.flags or 2) == this.decoration.flags
        }
    }
}
