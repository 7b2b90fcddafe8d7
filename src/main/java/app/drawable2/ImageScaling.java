/*
 * Returns the factor that scales the source to the destination: FILL takes the larger axis ratio,
 * FIT the smaller. For 200x100 into 100x100 the ratios are 0.5 and 1.0, so FILL gives 1.0 and FIT
 * gives 0.5.
 */
package app.drawable2;

import coil.size.Scale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmStatic;

public final class ImageScaling {
    @JvmStatic
    public static double scaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        double widthPercent = (double) dstWidth / srcWidth;
        double heightPercent = (double) dstHeight / srcHeight;
        switch (scale) {
            case FILL:
                return Math.max(widthPercent, heightPercent);
            case FIT:
                return Math.min(widthPercent, heightPercent);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
