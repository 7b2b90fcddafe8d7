/*
 * Runnable that pans a chart viewport to a data point. run transforms (x, y) with the Transformer,
 * passes the result to panToPoint for the view, and then returns the task to a shared static pool.
 */
package app.animation;

import android.view.View;

import chart.transform.Pool;
import chart.transform.Transformer;
import chart.transform.ViewPortHandler;

public final class MoveAnimationTask extends AnimationTaskBase {
    /**
     * Pool of capacity 2, seeded with a blank template whose newInstance copies its current fields
     * into a new task.
     */
    public static final Pool<MoveAnimationTask> POOL = Pool.create(2, new MoveAnimationTask(null, 0.0f, 0.0f, null, null));

    static {
        POOL.replenishPercentage = 0.5f;
    }

    public MoveAnimationTask(ViewPortHandler viewPortHandler, float f, float f2, Transformer transformer, View view) {
        super(viewPortHandler, f, f2, transformer, view);
    }

    @Override // chart.transform.Pool.Poolable
    public final Pool.Poolable newInstance() {
        return new MoveAnimationTask(this.animator, this.x, this.y, this.interpolator, this.view);
    }

    @Override // java.lang.Runnable
    public final void run() {
        float[] fArr = this.points;
        fArr[0] = this.x;
        fArr[1] = this.y;
        this.interpolator.transformPoints(fArr);
        this.animator.panToPoint(this.view, this.points);
        // Recycling comes last, after panToPoint has consumed the buffer, because a pooled
        // instance may be handed out again and have its fields overwritten.
        POOL.recycle(this);
    }
}
