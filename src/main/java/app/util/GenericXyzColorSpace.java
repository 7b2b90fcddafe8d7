/*
 * An XYZ color space that limits every component to the range -2 to 2, the same bounds getMin and
 * getMax report for any index. Each conversion passes values through clampComponent, so
 * out-of-range input is pinned to the nearest bound rather than rejected. toXyz and fromXyz clamp
 * the caller's array in place and return that same array.
 */
package app.util;

import color.Colors;

import kotlin.ranges.RangesKt;

public final class GenericXyzColorSpace extends ColorSpace {

    public GenericXyzColorSpace() {
        super(ApiModule.xyz, "Generic XYZ", 14);
    }

    /**
     * For example, 3.5 becomes 2.0, while -0.5 stays -0.5.
     */
    public static float clampComponent(float component) {
        return RangesKt.coerceIn(component, (float) -2.0, (float) 2.0);
    }

    @Override
    public float getMin(int p0) {
        return (float) -2.0;
    }

    @Override
    public float getMax(int p0) {
        return (float) 2.0;
    }

    @Override
    public float[] toXyz(float[] p0) {
        p0[0] = clampComponent(p0[0]);
        p0[1] = clampComponent(p0[1]);
        p0[2] = clampComponent(p0[2]);

        return p0;
    }

    @Override
    public float[] fromXyz(float[] p0) {
        p0[0] = clampComponent(p0[0]);
        p0[1] = clampComponent(p0[1]);
        p0[2] = clampComponent(p0[2]);

        return p0;
    }

    @Override
    public long packXy(float v, float v2, float v3) {
        float r = clampComponent(v);
        float g = clampComponent(v2);

        // The mask stops the sign-extended bits of a negative float from overwriting the high
        // half, which holds the first clamped value.
        long l = ((long) (Float.floatToIntBits(r)) & 0xFFFFFFFFL) << 32;

        return (l | ((long) (Float.floatToIntBits(g)) & 0xFFFFFFFFL));
    }

    @Override
    public long convertTo(float v, float v2, float v3, float v4, ColorSpace colorSpace) {
        float red = clampComponent(v);
        float green = clampComponent(v2);
        float blue = clampComponent(v3);

        return Colors.pack(red, green, blue, v4, colorSpace);
    }

    @Override
    public float computeZ(float p0, float p1, float z) {
        return clampComponent(z);
    }

}
