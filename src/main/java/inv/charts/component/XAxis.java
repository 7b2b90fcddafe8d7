package inv.charts.component;

import app.chart2.LabeledAxis;
import chart.transform.DefaultValueFormatter;

public final class XAxis extends LabeledAxis {
    public int labelsToSkip = 1;

    public float granularity = 1f;

    /** Height of the tallest label, measured when the chart draws. */
    public int mLabelHeight = 0;

    /**
     * the position of the x-labels relative to the chart
     */
    public XAxisPosition position = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxis() {
        super();
        // The 8 dp offset is stored already converted to pixels, so later readers must not convert
        // it again.
        this.xOffset = DefaultValueFormatter.convertDpToPixel(8f);
    }
}
