/*
 * Keeps reusable double x/y points in a shared pool created with a capacity of 64. obtain takes
 * one from POOL and fills it, recycle returns it, and newInstance makes fresh zeroed points for
 * the pool.
 */
package chart.transform;

/**
 * Pooled point with double coordinates.
 */
public final class PointD extends Pool.Poolable
{

    public static final Pool<PointD> POOL;

    static {
        POOL = Pool.create(64, new PointD());
        POOL.replenishPercentage = 0.5f;
    }

    /**
     * x-coordinate of the point
     */
    public double x;

    /**
     * y-coordinate of the point
     */
    public double y;

    public PointD()
    {
        x = 0.0;
        y = 0.0;
    }


    /**
     * Both fields are assigned on every call, so a reused instance carries no earlier coordinates.
     */
    public static PointD obtain(double x, double y)
    {
        PointD result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(PointD instance)
    {
        POOL.recycle(instance);
    }


    @Override
    public final Pool.Poolable newInstance() {
        return new PointD();
    }

    /**
     * Formats as, for example, "MPPointD, x: 1.5, y: 2.0".
     */
    @Override
    public String toString()
    {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
