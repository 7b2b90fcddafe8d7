/*
 * One shared Paint with anti-aliasing and bitmap filtering flags.
 */
package app.drawable2;

import android.graphics.Paint;

public final class Paints {
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
