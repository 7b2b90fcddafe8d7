/*
 * Mutable outline made of a start point, a closed flag and a list of cubic curve segments;
 * toString reports the segment count and the closed flag.
 */
package app.content.shape;

import android.graphics.PointF;

import app.util2.MiscHelpers;

import com.airbnb.lottie.model.CubicCurveData;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    /**
     * Created empty and never replaced, so both constructors leave a usable list. The list
     * constructor copies the given elements into it, so later changes to the caller's list do not
     * show here.
     */
    public final ArrayList curves = new ArrayList();

    public boolean closed;
    public PointF initialPoint;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> list) {
        this.initialPoint = initialPoint;
        this.closed = closed;

        // addAll throws NullPointerException when list is null.
        this.curves.addAll(list);
    }

    /**
     * Leaves initialPoint null and closed false until a caller sets them.
     */
    public ShapeData() {
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ShapeData{");
        sb.append("numCurves=");
        sb.append(this.curves.size());
        sb.append("closed=");

        return MiscHelpers.appendBooleanCharAndGet(sb, this.closed, '}');
    }
}
