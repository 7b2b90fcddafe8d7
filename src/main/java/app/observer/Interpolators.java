/*
 * Keeps one shared fast-out-slow-in interpolator so callers reuse a single instance.
 */
package app.observer;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class Interpolators {
    public static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();
}
