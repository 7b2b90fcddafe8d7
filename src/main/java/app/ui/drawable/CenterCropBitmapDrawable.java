/*
 * Draws one drawable's image clipped to the shape of another. On each bounds change the first
 * drawable is rendered to a bitmap that becomes the paint's shader, and the second is rendered to
 * an ALPHA_8 mask. draw then paints the mask with that shader, so the image shows only where the
 * mask has alpha. The shader matrix scales the image to cover the mask and centres it.
 */
package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drawable.DrawableBitmapKt;

public final class CenterCropBitmapDrawable extends Drawable {

    @Nullable
    public BitmapShader shader;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();

    @Nullable
    public Drawable firstDrawable;
    @Nullable
    public Drawable secondDrawable;

    @Nullable
    public Bitmap firstBitmap;
    @Nullable
    public Bitmap secondBitmap;

    /**
     * Without both bitmaps the matrix is left unchanged, and the new shader keeps its identity
     * local matrix.
     */
    public void updateShader(@NonNull final Bitmap bitmap) {
        shader =  new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);

        if (secondBitmap != null && firstBitmap != null) {
            float fWidth = secondBitmap.getWidth();
            float fHeight = secondBitmap.getHeight();
            float sWidth = firstBitmap.getWidth();
            float sHeight = firstBitmap.getHeight();

            // The larger ratio lets the image cover both mask dimensions, and the overflow is
            // cropped. For a 100x100 mask and a 200x100 image the scale is max(0.5, 1) = 1, and
            // the shift below is ((100 - 200) / 2, 0) = (-50, 0).
            float scale = Math.max(fWidth / sWidth, fHeight / sHeight);

            // setScale resets the reused matrix, so a resize does not stack earlier transforms.
            matrix.setScale(scale, scale);
            matrix.postTranslate((fWidth - sWidth * scale) / 2, (fHeight - sHeight * scale) / 2);
            if (shader != null) {
                shader.setLocalMatrix(matrix);
            }
        }
    }

    @Override
    public void onBoundsChange(@NonNull final Rect bounds) {
        super.onBoundsChange(bounds);

        firstBitmap = firstDrawable != null ? DrawableBitmapKt.drawableToBitmapWithDefaults(
                firstDrawable,
                bounds.width(),
                bounds.height(),
                4
        ) : null;

        // ALPHA_8 keeps only coverage, which is what the shader fills.
        secondBitmap = secondDrawable != null ? DrawableBitmapKt.drawableToBitmap(
                secondDrawable,
                bounds.width(),
                bounds.height(),
                Bitmap.Config.ALPHA_8
        ) : null;

        // The shader matrix is fitted to the mask, so it is set once the mask has the new size.
        if (firstBitmap != null) {
            updateShader(firstBitmap);
        }
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Nothing is drawn until bounds are set and a second drawable exists.
        if (secondBitmap != null) {
            canvas.drawBitmap(secondBitmap, 0, 0, paint);
        }
    }

    @Override
    public void setAlpha(final int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicWidth() {
        // Size comes from the mask; without one, the superclass value is used.
        return secondBitmap != null ? secondBitmap.getWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return secondBitmap != null ? secondBitmap.getHeight() : super.getIntrinsicHeight();
    }

}
