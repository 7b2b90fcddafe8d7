/*
 * Keeps reusable float x/y points in a shared pool created with a capacity of 32. Callers take a
 * point from POOL through obtain, which fills it in, and hand it back through recycle.
 */
package chart.transform;

/**
 * Pooled point with float coordinates.
 */
public final class FloatPoint extends Pool.Poolable {

    public static final Pool<FloatPoint> POOL;

    static {
        POOL = Pool.create(32, new FloatPoint(0));
        POOL.replenishPercentage = 0.5f;
    }

    /**
     * x-coordinate of the point
     */
    public float x;

    /**
     * y-coordinate of the point
     */
    public float y;

    public FloatPoint() {
    }

    /**
     * The int argument is ignored. The pool prototype and newInstance build points through this
     * constructor.
     */
    public FloatPoint(int unused) {
        x = 0;
        y = 0;
    }

    /**
     * Both coordinates are overwritten, so values left in a recycled instance never reach the
     * caller.
     */
    public static FloatPoint obtain(float x, float y) {
        FloatPoint result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(FloatPoint instance) {
        POOL.recycle(instance);
    }

    @Override
    public final Pool.Poolable newInstance() {
        return new FloatPoint(0);
    }
}
