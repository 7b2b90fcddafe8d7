/*
 * Converts a Drawable into a Bitmap of a given size and config. A BitmapDrawable whose bitmap has
 * a matching config is returned as is or scaled. Any other drawable is rendered onto a new bitmap
 * through a Canvas. The helper fills in intrinsic sizes from a bit mask, then calls the main
 * method with no config.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBitmapKt {
    public static final Bitmap drawableToBitmap(Drawable receiver, int i, int i2, Bitmap.Config config) {
        if (receiver instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) receiver;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            // The drawable's own bitmap is reused only when no other config is asked for
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                // On an exact size match the drawable's own bitmap object is returned, so the
                // caller shares it with the drawable; otherwise a filtered scaled copy is made.
                if (i == bitmapDrawable.getBitmap().getWidth() && i2 == bitmapDrawable.getBitmap().getHeight()) {
                    return bitmapDrawable.getBitmap();
                }
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), i, i2, true);
            }
        }
        // The old bounds are saved because drawing must fill 0,0 to i,i2 of the new bitmap, and
        // they are restored afterwards so the drawable keeps its former position.
        Rect bounds = receiver.getBounds();
        int i4 = bounds.left;
        int i5 = bounds.top;
        int i6 = bounds.right;
        int i7 = bounds.bottom;
        Bitmap bitmap = Bitmap.createBitmap(i, i2, config == null ? Bitmap.Config.ARGB_8888 : config);
        receiver.setBounds(0, 0, i, i2);
        receiver.draw(new Canvas(bitmap));
        receiver.setBounds(i4, i5, i6, i7);
        return bitmap;
    }

    // Bit 1 of i3 takes the intrinsic width, bit 2 the intrinsic height, instead of the given sizes
    public static Bitmap drawableToBitmapWithDefaults(Drawable receiver, int i, int i2, int i3) {
        // For example, i3 = 3 replaces both sizes, while i3 = 1 replaces only the width and keeps
        // the given height.
        if ((i3 & 1) != 0) {
            i = receiver.getIntrinsicWidth();
        }
        if ((i3 & 2) != 0) {
            i2 = receiver.getIntrinsicHeight();
        }
        return drawableToBitmap(receiver, i, i2, null);
    }
}
