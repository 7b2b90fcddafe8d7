/*
 * Draws a fade over both horizontal edges of a RecyclerView after its items, using one gradient
 * from startColor to transparent across edgeWidth pixels. The right edge reuses the same paint
 * through a mirrored canvas, and setting enabled to false skips all drawing.
 */
package app.chart.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.recyclerview.widget.RecyclerView;

public final class FadingEdgeDecoration extends RecyclerView.ItemDecoration {
    public final Paint fadePaint;
    public final float edgeWidth;
    public boolean enabled = true;

    public FadingEdgeDecoration(int startColor, float edgeWidth) {
        this.edgeWidth = edgeWidth;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        // The end colour 0 is fully transparent, and CLAMP keeps everything past edgeWidth
        // transparent.
        paint.setShader(new LinearGradient(0.0f, 0.0f, edgeWidth, 0.0f, startColor, 0, Shader.TileMode.CLAMP));
        this.fadePaint = paint;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int saveCount;
        if (this.enabled) {
            float height = c.getHeight();
            Paint paint = this.fadePaint;
            c.drawRect(0.0f, 0.0f, this.edgeWidth, height, paint);
            float width = c.getWidth() / 2.0f;
            saveCount = c.save();
            // Mirror horizontally so the same gradient fades the right edge.
            c.scale(-1.0f, 1.0f, width, 0.0f);
            try {
                c.drawRect(0.0f, 0.0f, this.edgeWidth, c.getHeight(), paint);
            } finally {
                // Restoring undoes the mirror so later drawing on the canvas is not flipped, even
                // if drawRect throws.
                c.restoreToCount(saveCount);
            }
        }
    }
}
