/*
 * Immutable integer point with value equality, a hash built from both coordinates, and a
 * "Point(x=..., y=...)" style text form.
 */
package app.geometry;

import app.util.TextUtils2;

public final class Point2 {
    public final int x;
    public final int y;

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Equal only to another Point2 with the same x and the same y; the class is final, so no
     * subclass can take part in the comparison.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point2)) {
            return false;
        }
        Point2 point = (Point2) other;
        int x = point.x;
        if (this.x != x) {
            return false;
        }
        int y = point.y;
        if (this.y != y) {
            return false;
        }
        return true;
    }

    /**
     * The hash is 31 * x + y, with int overflow wrapping; for example (2, 3) gives 62 + 3 = 65.
     */
    @Override
    public int hashCode() {
        Integer num = this.x;
        num.hashCode();
        int hash = num * 31;
        Integer num2 = this.y;
        num2.hashCode();
        return hash + num2;
    }

    /**
     * The prefix with x is built here, and y plus the closing parenthesis go to
     * TextUtils2.appendIntString to finish the string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Point(x=");
        sb.append(this.x);
        sb.append(", y=");
        int y = this.y;
        return TextUtils2.appendIntString(sb, y, ")");
    }
}
