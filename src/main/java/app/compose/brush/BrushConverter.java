/*
 * Turns a ComplexColor into a brush: a shader wins over the color, a nonzero ARGB color gives a
 * solid brush, and neither gives null.
 */
package app.compose.brush;

import color.ComplexColor;

import graphics.ColorUtils;
import graphics.PaintBrush;
import graphics.ShaderPaintBrush;
import graphics.SolidColorBrush;

public final class BrushConverter {

    public static PaintBrush toBrush(ComplexColor receiver) {
        // Color 0 is fully transparent ARGB, so with no shader nothing is drawn and null is
        // returned.
        if (
            receiver.shader == null && receiver.color == 0
        )
            return null;

        if (receiver.shader != null)
            return new ShaderPaintBrush(receiver.shader);

        return new SolidColorBrush(
            ColorUtils.fromArgb(receiver.color)
        );
    }

}
