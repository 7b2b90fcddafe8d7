/*
 * Holds one shared colour filter, built once at class load, that cuts saturation to 30% rather
 * than to full grey.
 */
package app.velnotro.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class GrayscaleColorFilter {
    public static final ColorMatrixColorFilter GRAYSCALE_FILTER;

    static {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.3f);
        GRAYSCALE_FILTER = new ColorMatrixColorFilter(cm);
    }
}
