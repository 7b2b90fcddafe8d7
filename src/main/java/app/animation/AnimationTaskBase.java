/*
 * Poolable Runnable base holding a target point (x, y), the Transformer and ViewPortHandler used
 * to act on it, a view, and a scratch buffer for one point.
 */
package app.animation;

import android.view.View;

import chart.transform.Pool;
import chart.transform.Transformer;
import chart.transform.ViewPortHandler;

public abstract class AnimationTaskBase extends Pool.Poolable implements Runnable {
    /**
     * Two floats for one x/y pair, reused on each run instead of allocating.
     */
    public final float[] points = new float[2];
    public ViewPortHandler animator;
    public float x;
    public float y;
    public Transformer interpolator;
    public View view;

    public AnimationTaskBase(ViewPortHandler viewPortHandler, float f, float f2, Transformer transformer, View view) {
        this.animator = viewPortHandler;
        this.x = f;
        this.y = f2;
        this.interpolator = transformer;
        this.view = view;
    }
}
