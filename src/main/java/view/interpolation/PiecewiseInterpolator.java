/*
 * Android Interpolator that maps input through equally spaced sample values, blending neighbouring
 * samples with FunctionLibrary.lerp. Inputs at or beyond 0 and 1 clamp to 0 and 1. It needs at
 * least two values.
 */
package view.interpolation;

import android.view.animation.Interpolator;

import unnamed.FunctionLibrary;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(final float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float n) {
        if (n >= 1.0f) {
            return 1.0f;
        }
        if (n <= 0.0f) {
            return 0.0f;
        }
        // Example: five values give a step of 0.25, and n = 0.6 picks segment (int)(4 × 0.6) = 2
        // with fraction (0.6 − 0.5) / 0.25 = 0.4. Clamping to length − 2 keeps min + 1 inside the
        // array.
        final int min = Math.min((int)((this.values.length - 1) * n), this.values.length - 2);
        final float step = this.step;
        final float n2 = this.values[min];
        return FunctionLibrary.lerp(this.values[min + 1], n2, (n - min * step) / step, n2);
    }
}
