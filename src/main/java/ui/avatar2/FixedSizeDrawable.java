/*
 * Draws nothing but reports a fixed intrinsic width and height, so anything that sizes itself from
 * this drawable reserves that much space. Alpha and colour filter calls have no effect because
 * nothing is painted.
 */
package ui.avatar2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class FixedSizeDrawable extends Drawable {
    public final int width;
    public final int height;

    public FixedSizeDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -2 is PixelFormat.TRANSPARENT, which fits a drawable that paints no pixels.
        return -2;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
