package app.graphics;

import android.graphics.Color;

public final class ColorUtils {

    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    /**
     * Converts CIE XYZ on a 0 to 100 scale to sRGB. For example, x = y = z = 0 gives opaque black.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double r = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100.0;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double b = (0.0557 * x + -0.204 * y + 1.057 * z) / 100.0;
        // sRGB transfer curve: linear below 0.0031308, power 1/2.4 above it.
        double r1 = r > 0.0031308 ? 1.055 * Math.pow(r, 0.4166666666666667) - 0.055 : r * 12.92;
        double g1 = g > 0.0031308 ? 1.055 * Math.pow(g, 0.4166666666666667) - 0.055 : g * 12.92;
        double b1 = b > 0.0031308 ? 1.055 * Math.pow(b, 0.4166666666666667) - 0.055 : b * 12.92;
        int ir = (int) Math.round(r1 * 255.0);
        // Out-of-gamut channels are clamped to 0..255 instead of wrapping.
        int ir1 = ir < 0 ? 0 : Math.min(ir, 255);
        int ig = (int) Math.round(g1 * 255.0);
        int ig1 = ig < 0 ? 0 : Math.min(ig, 255);
        int ib = (int) Math.round(b1 * 255.0);
        return Color.rgb(ir1, ig1, ib < 0 ? 0 : Math.min(ib, 255));
    }

    public static int compositeOver(int bgColor, int fgColor) {
        int fgA = Color.alpha(fgColor);
        int bgA = Color.alpha(bgColor);
        // Integer alpha combination. With fgA = bgA = 128: 127 * 127 = 16129, 16129 / 255 = 63,
        // outA = 192.
        int alphaF = (255 - fgA) * (255 - bgA);
        int outA = 255 - alphaF / 255;
        // The outA == 0 guard avoids dividing by zero when both colors are fully transparent.
        int outR = outA == 0 ? 0 : (Color.red(fgColor) * fgA * (255 - bgA) + Color.red(bgColor) * 255 * bgA) / (outA * 255);
        int outG = outA == 0 ? 0 : (Color.green(fgColor) * fgA * (255 - bgA) + Color.green(bgColor) * 255 * bgA) / (outA * 255);
        int outB = outA == 0 ? 0 : (Color.blue(fgColor) * fgA * (255 - bgA) + Color.blue(bgColor) * 255 * bgA) / (outA * 255);
        return Color.argb(outA, outR, outG, outB);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and replaces the alpha. 0xFF112233 with alpha 128 gives
        // 0x80112233.
        return color & 16777215 | (alpha << 24);
    }
    /** A Compose color, as its packed value, from an ARGB int. */
    public static long fromInt(int argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }

    /** A Compose color, as its packed value, from an ARGB value held in a long (0xAARRGGBB). */
    public static long fromLong(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }

    /**
     * Relative luminance, 0 to 1, of a Compose sRGB color given as its packed value (the ARGB
     * bits sit in the upper half).
     */
    public static float luminance(long color) {
        return Color.luminance((int) (color >>> 32));
    }
}
