/*
 * Provides a precomputed fling curve and samples it by progress. At class load, for each alpha in
 * steps of 0.01, the static block bisects a cubic Bezier x(t) to find the t where x equals alpha.
 * It stores the matching y(t) in splineTable. computeFling then interpolates linearly within the
 * 0.01-wide segment that holds the requested fraction, using the segment's slope as the velocity
 * coefficient. Inputs of 1 or more fall into the end case.
 */
package scroll.fling;

import unnamed.FunctionLibrary;

public final class FlingCurve {

    /**
     * Entry i holds y at the parameter where x is i/100, for i from 0 to 99; entry 100 is fixed at
     * 1 so that the last segment has an end point.
     */
    public static final float[] splineTable = new float[101];

    public static FlingResult computeFling(float f) {
        float steps = 100;
        // Truncation picks the segment, so f = 0.257 gives index 25, with a segment start of 0.25
        // and an end of 0.26.
        int index = (int) (steps * f);
        float velocity;
        float distance;
        if (index < 100) {
            float start = index / steps;
            int nextIndex = index + 1;
            float[] table = splineTable;
            float startValue = table[index];
            // The denominator is always 0.01, so the slope is the difference between the two table
            // entries times 100.
            velocity = (table[nextIndex] - startValue) / (nextIndex / steps - start);
            // The fraction, the segment start, the slope and the start value are passed to
            // FunctionLibrary.interpolate to get the distance coefficient.
            distance = FunctionLibrary.interpolate(f, start, velocity, startValue);
        } else {
            // Any index of 100 or more means f is at least 1, and the fling is reported as
            // complete, with full distance and zero velocity.
            distance = 1.0f;
            velocity = 0.0f;
        }
        return new FlingResult(distance, velocity);
    }

    static {
        float[] timeTable = new float[101];
        // The lower bound is set once, outside the loop, and kept between iterations. Alpha only
        // grows and x rises with t, so the previous solution stays a valid lower bound for the
        // next search.
        float distanceMin = 0.0f;
        float velocityMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            // Only the upper bound is reset to 1 for each alpha.
            float distanceMax = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            // Bisection for the curve parameter whose x value matches alpha
            while (true) {
                t = (distanceMax - distanceMin) / 2.0f + distanceMin;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                cube = t * t * t;
                // A cubic Bezier in the form 3t(1-t)((1-t)P1 + tP2) + t^3 with end points 0 and 1,
                // using 0.175 and 0.35 as P1 and P2.
                float x = (t * 0.35000002f + oneMinusT * 0.175f) * weight + cube;
                // The search stops once x is within 1e-5 of alpha, and it has no iteration limit.
                if (Math.abs(x - alpha) < 1e-05) {
                    break;
                }
                if (x > alpha) {
                    distanceMax = t;
                } else {
                    distanceMin = t;
                }
            }
            // The same Bezier form with 0.5 and 1 as the control values gives the y value stored
            // for this alpha.
            splineTable[i] = (oneMinusT * 0.5f + t) * weight + cube;
            float velocityMax = 1.0f;
            float u;
            float oneMinusU;
            float weightU;
            float cubeU;
            while (true) {
                u = (velocityMax - velocityMin) / 2.0f + velocityMin;
                oneMinusU = 1.0f - u;
                weightU = u * 3.0f * oneMinusU;
                cubeU = u * u * u;
                float y = (oneMinusU * 0.5f + u) * weightU + cubeU;
                if (Math.abs(y - alpha) < 1e-05) {
                    break;
                }
                if (y > alpha) {
                    velocityMax = u;
                } else {
                    velocityMin = u;
                }
            }
            timeTable[i] = (u * 0.35000002f + oneMinusU * 0.175f) * weightU + cubeU;
        }
        // The loop fills only entries 0 to 99, so the end point at progress 1 is set here.
        splineTable[100] = 1.0f;
    }

    /**
     * Immutable pair of curve values for one progress fraction. Equality uses Float.compare, so
     * NaN equals NaN and 0.0 differs from -0.0.
     */
    public static final class FlingResult {

        public final float distanceCoefficient;

        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FlingResult)) {
                return false;
            }
            FlingResult flingResult = (FlingResult) obj;
            return Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
            sb.append(this.distanceCoefficient);
            sb.append(", velocityCoefficient=");
            return FunctionLibrary.appendAndClose(sb, this.velocityCoefficient, ')');
        }
    }
}
