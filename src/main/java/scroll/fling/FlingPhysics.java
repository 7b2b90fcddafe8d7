/*
 * Holds the constants of a fling for one screen density and turns an initial velocity into total
 * distance and duration. The constructor fixes deceleration from the density.
 * computeLogDeceleration takes the log of 0.35 times the speed divided by friction times
 * deceleration. getFlingInfo raises e to that log times rate/(rate-1) and scales it to get the
 * distance. It raises e to the log divided by (rate-1) to get the duration in milliseconds.
 * FlingInfo carries the result as a value object.
 */
package scroll.fling;

import androidx.fragment.app.d0_2;

import f2.c_2;

public final class FlingPhysics {

    public final c_2 density;

    public final float flingFriction;

    public final float deceleration;

    public FlingPhysics(float flingFriction, c_2 density) {
        this.flingFriction = flingFriction;
        this.density = density;
        float screenDensity = density.getDensity();
        float decelerationRate = AgreementSlices.decelerationRate;
        // Deceleration is the screen density times three fixed factors, so it grows linearly with
        // density.
        this.deceleration = screenDensity * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingInfo getFlingInfo(float f) {
        double logDeceleration = computeLogDeceleration(f);
        double rate = AgreementSlices.decelerationRate;
        double rateMinusOne = rate - 1.0d;
        double scale = this.flingFriction * this.deceleration;
        // The velocity's sign was dropped by the log term, so this distance depends only on speed;
        // callers restore direction with signum.
        float distance = (float) (Math.exp((rate / rateMinusOne) * logDeceleration) * scale);
        // Duration is truncated to whole milliseconds.
        return new FlingInfo(f, distance, (long) (Math.exp(logDeceleration / rateMinusOne) * 1000.0d));
    }

    public final double computeLogDeceleration(float f) {
        float[] splineTable = FlingCurve.splineTable;
        float friction = this.flingFriction * this.deceleration;
        // Math.abs makes flings in both directions share one log term, and callers apply the
        // direction afterwards.
        return Math.log((double) (Math.abs(f) * 0.35f) / friction);
    }

    /**
     * Value object for one fling: the velocity it was computed from, the distance for that speed
     * and the duration in whole milliseconds. equals compares the floats with Float.compare and
     * the duration exactly.
     */
    public static final class FlingInfo {

        public final long duration;

        public final float distance;

        public final float initialVelocity;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FlingInfo)) {
                return false;
            }
            FlingInfo flingInfo = (FlingInfo) obj;
            return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
        }

        @Override
        public final int hashCode() {
            int result = Float.hashCode(this.initialVelocity) * 31;
            int combined = d0_2.a(this.distance, result, 31);
            return Long.hashCode(this.duration) + combined;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("FlingInfo(initialVelocity=");
            sb.append(this.initialVelocity);
            sb.append(", distance=");
            sb.append(this.distance);
            sb.append(", duration=");
            return android.support.v4.media.session.e.c(sb, this.duration, ')');
        }
    }
}
