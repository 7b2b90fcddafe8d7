/*
 * Re-expresses an RGB color space under the D50 white by building a von Kries adaptation matrix
 * and folding it into the space's own matrix. adapt checks the model and the white, converts both
 * whites to XYZ, and hands them to chromaticAdaptationMatrix with the matrix from
 * AmountPresenter.D50. Every helper below treats a 3x3 matrix as nine floats in column-major
 * order, so row r, column c sits at index c*3+r.
 */
package app.util;

import androidx.compose.ui.graphics.colorspace.Rgb;

public final class ChromaticAdaptation {

    public static ColorSpace adapt(ColorSpace b) {
        WhitePoint a = CommonUtils2.ILLUMINANT_D50;
        AmountPresenter c = AmountPresenter.D50;

        // Models other than RGB are returned as given, because the cast below needs an Rgb.
        if (!ApiModule.matches(b.model, ApiModule.RGB)) {
            return b;
        }
        Rgb acef = (Rgb) b;
        // A space whose white already matches within isSameWhitePoint's tolerance is returned
        // unchanged, and no new Rgb is built.
        if (isSameWhitePoint(acef.d, a)) {
            return b;
        }
        float[] xyzD = a.toXyz();
        float[] xyzW = acef.d.toXyz();
        float[] d = chromaticAdaptationMatrix(c.xyz, xyzW, xyzD);
        // Every field of acef is copied except two: a takes the place of acef.d, and the product
        // of the adaptation matrix and acef.i takes the place of acef.i.
        return new Rgb(
                acef.a,
                acef.h,
                a,
                multiply(d, acef.i),
                acef.k,
                acef.m,
                acef.e,
                acef.f,
                acef.g,
                -1);
    }

    /**
     * Returns M^-1 · diag(d) · M, where M is converter and d holds the per-channel ratio of the
     * second white's cone signals to the first's. Both white arrays are overwritten in place. For
     * example, equal whites give d = {1,1,1} and so about the identity.
     */
    public static float[] chromaticAdaptationMatrix(
            float[] converter,
            float[] xyzW1,
            float[] xyzW2) {
        /* Get cone signals. */
        multiplyVector(converter, xyzW1);
        multiplyVector(converter, xyzW2);

        /*
         * Scale input conditions to adopted conditions using Von Kries CAT.
         */
        float[] d = {xyzW2[0] / xyzW1[0], xyzW2[1] / xyzW1[1], xyzW2[2] / xyzW1[2]};
        float[] temp = multiplyDiagonal(d, converter);

        /* Find CAT matrix. */
        return multiply(invert(converter), temp);
    }

    /**
     * Identical references match at once; otherwise the whites match when x and y each differ by
     * less than 0.001.
     */
    public static boolean isSameWhitePoint(WhitePoint a, WhitePoint b) {
        if (a == b) return true;
        return Math.abs(a.x - b.x) < 1e-3f && Math.abs(a.y - b.y) < 1e-3f;
    }

    /**
     * Computes the adjugate divided by the determinant for [a b c; d e f; g h i], reusing the
     * cofactors A, D and G for det. A singular matrix gives det 0 and infinite or NaN entries, not
     * an exception.
     */
    public static float[] invert(float[] m) {
        final float a = m[0], d = m[1], g = m[2],
                b = m[3], e = m[4], h = m[5],
                c = m[6], f = m[7], i = m[8];
        final float A = e * i - f * h;
        final float D = f * g - d * i;
        final float G = d * h - e * g;
        final float det = a * A + b * D + c * G;
        float[] result = new float[m.length];
        result[0] = A / det;
        result[1] = D / det;
        result[2] = G / det;
        result[3] = (c * h - b * i) / det;
        result[4] = (a * i - c * g) / det;
        result[5] = (b * g - a * h) / det;
        result[6] = (b * f - c * e) / det;
        result[7] = (c * d - a * f) / det;
        result[8] = (a * e - b * d) / det;
        return result;
    }

    public static float[] multiply(float[] lhs, float[] rhs) {
        float[] result = new float[9];
        result[0] = rhs[0] * lhs[0] + rhs[1] * lhs[3] + rhs[2] * lhs[6];
        result[1] = rhs[0] * lhs[1] + rhs[1] * lhs[4] + rhs[2] * lhs[7];
        result[2] = rhs[0] * lhs[2] + rhs[1] * lhs[5] + rhs[2] * lhs[8];
        result[3] = rhs[3] * lhs[0] + rhs[4] * lhs[3] + rhs[5] * lhs[6];
        result[4] = rhs[3] * lhs[1] + rhs[4] * lhs[4] + rhs[5] * lhs[7];
        result[5] = rhs[3] * lhs[2] + rhs[4] * lhs[5] + rhs[5] * lhs[8];
        result[6] = rhs[6] * lhs[0] + rhs[7] * lhs[3] + rhs[8] * lhs[6];
        result[7] = rhs[6] * lhs[1] + rhs[7] * lhs[4] + rhs[8] * lhs[7];
        result[8] = rhs[6] * lhs[2] + rhs[7] * lhs[5] + rhs[8] * lhs[8];
        return result;
    }

    /**
     * Scales row r of converter by convert[r]; for example, convert {2,1,1} doubles indices 0, 3
     * and 6 only.
     */
    public static float[] multiplyDiagonal(float[] convert, float[] converter) {
        final float[] r = new float[9];
        r[0] = convert[0] * converter[0];
        r[1] = convert[1] * converter[1];
        r[2] = convert[2] * converter[2];
        r[3] = convert[0] * converter[3];
        r[4] = convert[1] * converter[4];
        r[5] = convert[2] * converter[5];
        r[6] = convert[0] * converter[6];
        r[7] = convert[1] * converter[7];
        r[8] = convert[2] * converter[8];
        return r;
    }

    /**
     * x, y and z are copied first, so that rows 1 and 2 still read the original components after
     * v[0] is overwritten.
     */
    public static void multiplyVector(float[] m, float[] v) {
        float x = v[0];
        float y = v[1];
        float z = v[2];
        v[0] = dotRow0(x, y, z, m);
        v[1] = dotRow1(x, y, z, m);
        v[2] = dotRow2(x, y, z, m);
    }

    public static float dotRow0(float x, float y, float z, float[] m) {
        return x * m[0] + y * m[3] + z * m[6];
    }

    public static float dotRow1(float x, float y, float z, float[] m) {
        return x * m[1] + y * m[4] + z * m[7];
    }

    public static float dotRow2(float x, float y, float z, float[] m) {
        return x * m[2] + y * m[5] + z * m[8];
    }
}
