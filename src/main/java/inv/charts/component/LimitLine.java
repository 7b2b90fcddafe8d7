/*
 * Settings for one limit line on a chart axis: its value, a fixed width of 2 drawn with fill and
 * stroke, a red default color, and an optional dash effect. The label text and position are fixed.
 */
package inv.charts.component;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.chart2.AxisSettings;

public final class LimitLine extends AxisSettings {
    public float limit = 0f;
    public final float lineWidth = 2f;
    public int lineColor;
    public final Paint.Style style = Paint.Style.FILL_AND_STROKE;
    public DashPathEffect dashPathEffect = null;
    public final String label = "";
    public final LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /**
     * Constructor with limit value.
     */
    public LimitLine(float limit) {
        this.lineColor = Color.rgb(237, 91, 91);
        this.limit = limit;
    }

    /** Draws the line dashed: [lineLength] on, [spaceLength] off, starting at [phase]. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // Each call replaces the previous effect. For example, (10, 5, 0) repeats a 10-pixel dash
        // and a 5-pixel gap, starting at the beginning of the pattern.
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
