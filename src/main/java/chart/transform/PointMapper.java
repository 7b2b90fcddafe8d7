package chart.transform;

/**
 * Maps pointCount (x, y) pairs from src into dst; dst may be src for an in-place mapping.
 */
public interface PointMapper {
    void mapPoints(float[] dst, float[] src, int pointCount);
}
