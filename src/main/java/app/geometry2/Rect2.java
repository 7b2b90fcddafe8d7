/*
 * Immutable axis-aligned rectangle given by left, top, right and bottom edges; intersect and both
 * translate methods return new instances instead of changing this one. Centers come back as packed
 * offset longs from OffsetKt.Offset, and translateByOffset reads such a long back with Offset.getX
 * and getY. Equality checks all four edges with Float.compare.
 */
package app.geometry2;

import androidx.fragment.app.d0_2;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Rect2 {
    /**
     * Degenerate rectangle at the origin; isEmpty returns true for it because left >= right.
     */
    public static final Rect2 ZERO = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final long getCenter() {
        float right = this.right;
        float left = this.left;
        float bottom = this.bottom;
        float top = this.top;
        // Midpoint of each axis, e.g. left 10 and right 30 give (30 - 10) / 2 + 10 = 20.
        return OffsetKt.Offset(((right - left) / 2.0f) + left, ((bottom - top) / 2.0f) + top);
    }

    public final Rect2 intersect(Rect2 rect2) {
        // Disjoint inputs yield inverted edges rather than ZERO, e.g. (0,0,5,5) and (8,8,9,9) give
        // (8,8,5,5), which isEmpty flags.
        return new Rect2(Math.max(this.left, rect2.left), Math.max(this.top, rect2.top), Math.min(this.right, rect2.right), Math.min(this.bottom, rect2.bottom));
    }

    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final Rect2 translate(float dx, float dy) {
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final Rect2 translateByOffset(long offset) {
        return new Rect2(this.left + Offset.getX(offset), this.top + Offset.getY(offset), this.right + Offset.getX(offset), this.bottom + Offset.getY(offset));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.left, rect2.left) == 0 && Float.compare(this.top, rect2.top) == 0 && Float.compare(this.right, rect2.right) == 0 && Float.compare(this.bottom, rect2.bottom) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bottom) + d0_2.a(this.right, d0_2.a(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Rect.fromLTRB(" + GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ")";
    }
}
