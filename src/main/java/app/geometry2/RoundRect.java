/*
 * Immutable rounded rectangle of four float edges and four corner radii, each radius a packed long
 * read through CornerRadius. Equality compares edges with Float.compare and radii with
 * CornerRadius.isEqual, and hashCode folds every edge, then every radius, in one fixed order.
 * toString picks the shortest form the radii allow: one radius when all corners match and are
 * circular, an x/y pair when they match but are elliptical, otherwise each corner by name.
 */
package app.geometry2;

import androidx.fragment.app.d0_2;

import app.hash.HashCombiner;
import androidx.compose.ui.geometry.GeometryUtilsKt;

import helpers.ListHashHelper;

public final class RoundRect {
    public final float bottom;
    public final long bottomLeftRadius;
    public final long bottomRightRadius;
    public final float left;
    public final float right;
    public final float top;
    public final long topLeftRadius;
    public final long topRightRadius;

    /**
     * Radii are taken clockwise from top-left, which differs from the field declaration order, so
     * callers must pass them in argument order.
     */
    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) obj;
        if (Float.compare(this.left, roundRect.left) == 0 && Float.compare(this.top, roundRect.top) == 0 && Float.compare(this.right, roundRect.right) == 0 && Float.compare(this.bottom, roundRect.bottom) == 0 && CornerRadius.isEqual(this.topLeftRadius, roundRect.topLeftRadius) && CornerRadius.isEqual(this.topRightRadius, roundRect.topRightRadius) && CornerRadius.isEqual(this.bottomRightRadius, roundRect.bottomRightRadius) && CornerRadius.isEqual(this.bottomLeftRadius, roundRect.bottomLeftRadius)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = d0_2.a(this.bottom, d0_2.a(this.right, d0_2.a(this.top, Float.hashCode(this.left) * 31, 31), 31), 31);
        CornerRadius unused = CornerRadius.INSTANCE;
        // Radii are folded in topLeft, topRight, bottomRight, bottomLeft order onto the edge hash;
        // the result depends on that order.
        return Long.hashCode(this.bottomLeftRadius) + ListHashHelper.combineHash(this.bottomRightRadius, ListHashHelper.combineHash(this.topRightRadius, ListHashHelper.combineHash(this.topLeftRadius, hash, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Edges are rounded to one decimal for display only, so two unequal rectangles can print
        // the same text.
        String rectText = GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        long bottomRight = this.bottomRightRadius;
        long bottomLeft = this.bottomLeftRadius;
        // Three chained pairwise checks are enough to show that all four corners match.
        if (CornerRadius.isEqual(topLeft, topRight) && CornerRadius.isEqual(topRight, bottomRight) && CornerRadius.isEqual(bottomRight, bottomLeft)) {
            // Circular corner: x 4 and y 4 print radius=4.0, while x 4 and y 2 fall through to
            // x=4.0, y=2.0.
            if (CornerRadius.getX(topLeft) == CornerRadius.getY(topLeft)) {
                return HashCombiner.concatToBuilder("RoundRect(rect=", rectText, ", radius=").append(GeometryUtilsKt.toStringAsFixed(CornerRadius.getX(topLeft), 1)).append(')').toString();
            }
            return HashCombiner.concatToBuilder("RoundRect(rect=", rectText, ", x=").append(GeometryUtilsKt.toStringAsFixed(CornerRadius.getX(topLeft), 1)).append(", y=").append(GeometryUtilsKt.toStringAsFixed(CornerRadius.getY(topLeft), 1)).append(')').toString();
        }
        // At least one corner differs, so each corner is printed through CornerRadius.toText.
        return HashCombiner.concatToBuilder("RoundRect(rect=", rectText, ", topLeft=").append((Object) CornerRadius.toText(topLeft)).append(", topRight=").append((Object) CornerRadius.toText(topRight)).append(", bottomRight=").append((Object) CornerRadius.toText(bottomRight)).append(", bottomLeft=").append((Object) CornerRadius.toText(bottomLeft)).append(')').toString();
    }
}
