/*
 * Immutable snapshot of screen width, height, density factor and density dpi, copied from a
 * mutable builder at construction, so later builder changes do not reach it. Equality and hashing
 * cover all four values.
 */
package app.metrics;

import unnamed.FunctionLibrary;

public final class ActivityMetrics {
    public final int screenWidth;
    public final int screenHeight;
    public final float screenDensityFactor;
    public final int screenDensityDpi;

    public ActivityMetrics(ActivityMetricsBuilder builder) {
        this.screenWidth = builder.screenWidth;
        this.screenHeight = builder.screenHeight;
        this.screenDensityFactor = builder.screenDensityFactor;
        this.screenDensityDpi = builder.screenDensityDpi;
    }

    @Override
    public final boolean equals(Object other) {
        boolean flagResult = true;
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class wrappedClass = other.getClass();
            if (ActivityMetrics.class == wrappedClass) {
                ActivityMetrics data = (ActivityMetrics) other;
                if (screenWidth != data.screenWidth) {
                    return false;
                }
                if (screenHeight != data.screenHeight) {
                    return false;
                }
                if (screenDensityDpi != data.screenDensityDpi) {
                    return false;
                }
                // Float.compare is used instead of ==, so two NaN factors count as equal, while
                // 0.0f and -0.0f do not.
                if (Float.compare(data.screenDensityFactor, screenDensityFactor) != 0) {
                    flagResult = false;
                }
                return flagResult;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold. For example, width 2, height 3, dpi 4 and factor 0.0f give
        // ((2*31+3)*31+4)*31 = 62589. A -0.0f factor also hashes as 0, which is allowed because
        // unequal objects may share a hash.
        int hashCode = (((((screenWidth * 31) + screenHeight) * 31) + screenDensityDpi) * 31) + (screenDensityFactor != 0.0f ? Float.floatToIntBits(screenDensityFactor) : 0);
        return hashCode;
    }

    @Override
    public final String toString() {
        return FunctionLibrary.appendFloatChar(new StringBuilder("ActivityMetrics{screenWidth=").append(screenWidth).append(", screenHeight=").append(screenHeight).append(", screenDensityDpi=").append(screenDensityDpi).append(", screenDensityFactor="), screenDensityFactor, '}');
    }

    /**
     * Mutable holder whose fields stay 0 until set; the constructor reads it once.
     */
    public static final class ActivityMetricsBuilder {
        public int screenWidth;
        public int screenHeight;
        public int screenDensityDpi;
        public float screenDensityFactor;
    }
}
