/*
 * An immutable set of four integer edge offsets (left, top, right, bottom) that converts to and
 * from android.graphics.Insets. Instances are built through of(), which hands back the shared ZERO
 * object when every side is zero. Equality and hashing go by the four fields, so a ZERO from of()
 * and a separately constructed all-zero instance still compare equal.
 */
package app.graphics;

import android.graphics.Insets;
import app.util.TextUtils2;

public final class EdgeInsets {

    public static final EdgeInsets ZERO = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side independently, so (10,0,0,5) and (0,20,0,3) give
     * (10,20,0,5). The result comes from of(), so two all-zero inputs return ZERO.
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom)
        );
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // An all-zero request reuses the shared ZERO, and any other combination allocates a new
        // instance.
        return (left == 0 && top == 0 && right == 0 && bottom == 0)
                ? ZERO : new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return EdgeInsets.PlatformInsets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals an EdgeInsets, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        EdgeInsets that = (EdgeInsets) o;
        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        if (right != that.right) return false;
        if (top != that.top) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The fields fold in the order left, top, right, bottom, with a factor of 31 at each step.
        // For (1,2,3,4) this gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return TextUtils2.appendIntCharAndGet(new StringBuilder("Insets{left=").append(left).append(", top=").append(top).append(", right=").append(right)
                .append(", bottom="), bottom, '}');
    }

    public static final class PlatformInsets {

        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }

    }
}
