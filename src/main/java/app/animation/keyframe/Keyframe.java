/*
 * Holds one animation segment: a start and end value, the frames it spans, and up to three
 * interpolators. These are either one for the whole value or separate ones for x and y. Progress
 * positions are derived lazily from the frame numbers and two fields of the composition, then
 * cached in startProgress and endProgress and reused on later calls. A keyframe without a
 * composition reports 0 to 1.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import i6.f_2;

public class Keyframe<T> {

    public final f_2 composition;

    public final T startValue;
    public T endValue;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress not yet computed; the getters replace it on first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public float cachedStartFloat = -3987645.8f;
    public float cachedEndFloat = -3987645.8f;

    public int cachedStartInt = 784923401;
    public int cachedEndInt = 784923401;

    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    /**
     * Takes the two points as start and end values through unchecked casts to T, so a wrong T
     * surfaces only where the values are read as that type.
     */
    public Keyframe(f_2 composition, PointF pathCp1, PointF pathCp2, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) pathCp1;
        this.endValue = (T) pathCp2;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(f_2 composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves endFrame null, which makes getEndProgress return 1 for this keyframe.
     */
    public Keyframe(f_2 composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    // Static keyframe holding a single value, not bound to a composition
    public Keyframe(T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        // The frames span the whole float range; with no composition the progress getters return 0
        // and 1 without reading them.
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "Keyframe" + "{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Scales the start frame into the range of composition k to l, e.g. k 0, l 100 and
            // startFrame 25 give 0.25; equal k and l yield a float infinity or NaN rather than an
            // exception.
            startProgress = (startFrame - composition.k) / (composition.l - composition.k);
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float durationFrames = endFrame - startFrame;
                // Adds the segment length in the same scale: with endFrame 75 in the example
                // above, 50 / 100 = 0.5 is added to 0.25, giving 0.75.
                float durationProgress = durationFrames / (composition.l - composition.k);
                endProgress = startProgress + durationProgress;
            }
        }
        return endProgress;
    }

    /**
     * Whether none of the interpolators is set.
     */
    public boolean hasNoInterpolator() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }
}
