/*
 * Compose Painter that fills its drawing area with one solid color. It applies the alpha and color
 * filter most recently stored through its overrides. Identity for equals, hashCode and toString
 * rests on the color alone.
 */
package app.graphics.painter;

import androidx.compose.ui.graphics.painter.Painter;

import app.style.e;

import kotlin.ULong;

import app.geometry2.f_2;

import z0.s_2;
import z0.t_2;

public final class ColorPainter extends Painter {
    public final long color;
    public float alpha;
    public final long intrinsicSize;
    public t_2 colorFilter;

    public ColorPainter(long color) {
        this.color = color;
        this.alpha = 1.0F;
        intrinsicSize = f_2.c;
    }

    @Override
    public final boolean a(float alpha) {
        // Keeps the alpha for later draws and returns true.
        this.alpha = alpha;
        return true;
    }

    @Override
    public final boolean e(t_2 colorFilter2) {
        colorFilter = colorFilter2;
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ColorPainter)) {
            return false;
        }
        ColorPainter another = (ColorPainter) object;
        // Only the color is compared. Two painters with the same color but different alpha or
        // filter are equal.
        return s_2.d(color, another.color);
    }

    @Override
    public final long h() {
        return intrinsicSize;
    }

    @Override
    public final int hashCode() {
        int colorField = s_2.h;
        // Hashes the color alone, which keeps hashCode consistent with equals.
        return ULong.hashCode_impl(color);
    }

    @Override
    public final void i(e drawScope) {
        // Alpha and filter are read at draw time, so a change made between draws shows on the next
        // draw.
        e.d0(drawScope, color, 0L, alpha, colorFilter, 86);
    }

    @Override
    public final String toString() {
        return "ColorPainter(color=" + s_2.j(color) + ")";
    }
}
