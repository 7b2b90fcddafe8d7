package inv.charts.component;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import app.chart2.LabeledAxis;
import chart.transform.DefaultValueFormatter;

/**
 * Class representing the y-axis labels settings.
 */
public final class YAxis extends LabeledAxis {
    /**
     * Enum that specifies the side of the chart an axis belongs to, either LEFT or RIGHT.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /**
     * The side this axis object represents
     */
    public final AxisDependency axisDependency;

    /**
     * Extra spacing, in percent of the range, added above the automatically calculated maximum
     */
    public final float spaceTop = 10f;

    /**
     * Extra spacing, in percent of the range, added below the automatically calculated minimum
     */
    public final float spaceBottom = 10f;

    /**
     * the position of the y-labels relative to the chart
     */
    public final YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    /**
     * The maximum width the axis can occupy (in dp), use Infinity if no maximum. Default
     * Float.POSITIVE_INFINITY (no maximum)
     */
    public final float maxWidth = Float.POSITIVE_INFINITY;

    @Override
    public void computeRange(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;

        // Inverted data bounds are repaired from whichever bound is custom. With customMax 10, min
        // becomes 5; with customMax -10, it becomes -15. With customMin 10, max becomes 15; with
        // customMin -10, it becomes -5.
        if (min > max) {
            if (this.customMax && this.customMin) {
                float temp = min;
                min = max;
                max = temp;
            } else if (this.customMax) {
                min = (max < 0f) ? max * 1.5f : max * 0.5f;
            } else if (this.customMin) {
                max = (min < 0f) ? min * 0.5f : min * 1.5f;
            }
        }

        // A zero span is widened by 1 on each side; all values at 5 give 4 to 6.
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }

        // Padding is a percentage of the range. For 0 to 100 with 10% on each side, the bounds
        // become -10 and 110.
        float range = Math.abs(max - min);
        // Custom bounds are kept exactly as set; only automatic ends get padding.
        this.min = this.customMin
                ? this.min
                : min - (range / 100f) * this.spaceBottom;

        this.max = this.customMax
                ? this.max
                : max + (range / 100f) * this.spaceTop;

        // Computed from the padded bounds, so the range in the example above is 120, not 100.
        this.range = Math.abs(this.min - this.max);
    }

    public float getRequiredWidth(Paint labelPaint) {
        labelPaint.setTextSize(this.labelPadding);

        String maxObj = this.getLongestLabel();

        final DisplayMetrics displayMetrics = DefaultValueFormatter.displayMetrics;
        // The int cast truncates to whole pixels, so 37.8 becomes 37.
        final float width = (int) labelPaint.measureText(maxObj);
        float minWidth = this.yOffset * 2.f + width;

        float maxWidth = this.maxWidth;

        // Only a finite positive maximum is converted from dp; infinity means no cap.
        if (maxWidth > 0.f && maxWidth != Float.POSITIVE_INFINITY) {
            maxWidth = DefaultValueFormatter.convertDpToPixel(maxWidth);
        }

        // A maximum of zero or below also means no cap.
        minWidth = Math.min(minWidth, !(maxWidth > 0.f) ? minWidth : maxWidth);

        // The result is never negative.
        return Math.max(0.f, minWidth);
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public YAxis(AxisDependency dependency) {
        super();
        this.axisDependency = dependency;
        // This axis starts with no horizontal offset.
        this.xOffset = 0f;
    }
}
