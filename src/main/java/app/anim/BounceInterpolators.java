/*
 * Provides easing curves for Android animations: a public identity interpolator, plus two bounce
 * curves built in a static initializer from the same four parabolic segments, one applied to the
 * time fraction directly and one to its mirror image.
 */
package app.anim;

import android.animation.TimeInterpolator;

public final class BounceInterpolators {
    /**
     * Returns the elapsed fraction unchanged, so progress advances at constant speed; 0.25 maps to
     * 0.25.
     */
    public static final TimeInterpolator LINEAR = new TimeInterpolator() {
        @Override
        public final float getInterpolation(float fraction) {
            return fraction;
        }
    };

    static {
        new TimeInterpolator() {
            @Override
            public final float getInterpolation(float fraction) {
                // Mirrors the curve: the bounce is evaluated on 1 - fraction and the result is
                // subtracted from 1, so the bounces happen at the start rather than the end.
                float inverted = 1.0f - fraction;
                float bounce = inverted < 0.36363637f ? inverted * 7.5625f * inverted : inverted < 0.72727275f ? (inverted - 0.54545456f) * 7.5625f * (inverted - 0.54545456f) + 0.75f : inverted < 0.90909094f ? (inverted - 0.8181818f) * 7.5625f * (inverted - 0.8181818f) + 0.9375f : ((inverted - 0.95454544f) * 7.5625f * (inverted - 0.95454544f)) + 0.984375f;
                return 1.0f - bounce;
            }
        };
        new TimeInterpolator() {
            @Override
            public final float getInterpolation(float fraction) {
                // Four parabolas share the factor 7.5625 and meet at the breakpoints; at 0.5 the
                // second branch gives (0.5 - 0.54545456)² × 7.5625 + 0.75 = 0.765625, and at 1.0
                // the last branch returns 1.0.
                return fraction < 0.36363637f ? fraction * 7.5625f * fraction : fraction < 0.72727275f ? ((fraction - 0.54545456f) * 7.5625f * (fraction - 0.54545456f)) + 0.75f : fraction < 0.90909094f ? ((fraction - 0.8181818f) * 7.5625f * (fraction - 0.8181818f)) + 0.9375f : ((fraction - 0.95454544f) * 7.5625f * (fraction - 0.95454544f)) + 0.984375f;
            }
        };
    }
}
