/*
 * Keeps reusable float x/y points in a pool created with a capacity of 256. These points have
 * value equality, which makes them usable as map or set keys; obtain fills a pooled instance with
 * the given coordinates.
 */
package chart.transform;

/**
 * Pooled point with float coordinates.
 */
public final class PointF2 extends Pool.Poolable {

    public static final Pool<PointF2> POOL;

    static {
        POOL = Pool.create(256, new PointF2(0));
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

    public PointF2()
    {
    }

    public PointF2(int unused)
    {
        x = 0;
        y = 0;
    }

    /**
     * Sets both coordinates on the pooled instance, so earlier values never survive reuse.
     */
    public static PointF2 obtain(float x, float y)
    {
        PointF2 result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }


    @Override
    public final Pool.Poolable newInstance() {
        return new PointF2(0);
    }

    /**
     * Uses float == on both fields. A NaN coordinate makes two distinct instances unequal, but the
     * identity check still matches a point to itself.
     */
    @Override
    public boolean equals(Object o) {

        if (o == null) return false;
        if (o == this) return true;

        if (o instanceof PointF2) {
            PointF2 p = (PointF2) o;
            return x == p.x && y == p.y;
        }

        return false;
    }

    /**
     * XOR of the raw bit patterns is symmetric, so (1,2) and (2,1) get the same hash.
     */
    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // Formats as, for example, "3.0x4.0".
        return x + "x" + y;
    }
}
