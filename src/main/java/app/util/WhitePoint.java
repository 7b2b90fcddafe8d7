/*
 * Holds a white point as chromaticity coordinates and converts it to XYZ with Y scaled to 1.
 * Equality uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0, which keeps it
 * consistent with Float.hashCode.
 */
package app.util;

import unnamed.FunctionLibrary;

public final class WhitePoint {

    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float[] toXyz() {
        float[] xyz = new float[3];
        float x = this.x;
        float y = this.y;
        // With x = 0.3127 and y = 0.3290, this gives X ≈ 0.9505 and Z ≈ 1.0891. A y of zero yields
        // infinite or NaN components.
        xyz[0] = x / y;
        xyz[1] = 1.0F;
        xyz[2] = (1.0F - x - y) / y;
        return xyz;
    }

    @Override
    public boolean equals(Object p0) {
        if (this == p0) return true;
        if (!(p0 instanceof WhitePoint)) return false;

        WhitePoint other2 = (WhitePoint) p0;

        if (Float.compare(this.x, other2.x) != 0) return false;

        return Float.compare(this.y, other2.y) == 0;
    }


    @Override
    public int hashCode() {
        int b = Float.hashCode(x);
        int ba = b * 31;

        int b2 = Float.hashCode(y);
        return ba + b2;
    }

    @Override
    public String toString() {
        return FunctionLibrary.appendFloatChar(new StringBuilder("WhitePoint(x=").append(x).append(", y="), y, ')');
    }

}
