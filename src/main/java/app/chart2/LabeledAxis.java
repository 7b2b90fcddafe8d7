/*
 * Holds the shared state of a labeled chart axis: its bounds, its label entries, its formatter,
 * its colors and its draw flags. computeRange derives min, max and range from data bounds unless a
 * custom bound was fixed through setAxisMinimum or setAxisMaximum. Labels are read from entries
 * through getValueFormatter, which builds a default formatter lazily. Every field is public, so
 * callers may change them directly without going through these methods.
 */
package app.chart2;

import android.graphics.Color;

import java.util.ArrayList;

import chart.transform.DefaultValueFormatter;

public abstract class LabeledAxis extends AxisSettings {
    public final boolean adjustable;
    public boolean customMax;
    public boolean customMin;
    public float[] entries;
    public oi.b_2 formatter;
    public final int gridColor;
    public final float lineWidth;
    public int axisColor;
    public int labelCount;
    public float max;
    public float maxOffset;
    public final int maxLabelCount;
    public float min;
    public float minOffset;
    public final float minSpacing;
    public float range;
    public float scale;
    public int decimals;
    public boolean drawGridLines;
    public boolean drawLabels;
    public boolean drawAxisLine;
    public boolean drawLabelsInside;
    public final ArrayList limitLines;

    public LabeledAxis() {
        super();
        this.gridColor = Color.GRAY;
        this.lineWidth = 1.0f;
        this.axisColor = Color.GRAY;
        this.minSpacing = 1.0f;
        this.maxLabelCount = 6;
        this.scale = 1.0f;
        this.drawGridLines = false;
        this.drawLabels = true;
        this.drawAxisLine = true;
        this.drawLabelsInside = true;
        this.adjustable = true;
        this.minOffset = 0.0f;
        this.maxOffset = 0.0f;
        this.customMin = false;
        this.customMax = false;
        this.max = 0.0f;
        this.min = 0.0f;
        this.range = 0.0f;
        this.labelPadding = DefaultValueFormatter.convertDpToPixel(10.0f);
        // These replace the raw 5.0 offsets set by AxisSettings with values converted from dp.
        this.yOffset = DefaultValueFormatter.convertDpToPixel(5.0f);
        this.xOffset = DefaultValueFormatter.convertDpToPixel(5.0f);
        this.entries = new float[0];
        this.limitLines = new ArrayList();
    }

    /**
     * The custom flags decide each bound on its own: a custom min is kept as is, while an
     * automatic max still gets maxOffset added. Equal bounds are widened by 1 on each side, so min
     * 2 and max 2 with zero offsets become 1 and 3, with range 2; this keeps range from ever being
     * zero here.
     */
    public void computeRange(final float min, final float max) {
        float minimum;
        if (this.customMin) {
            minimum = this.min;
        }
        else {
            minimum = min - this.minOffset;
        }
        float maximum;
        if (this.customMax) {
            maximum = this.max;
        }
        else {
            maximum = max + this.maxOffset;
        }
        if (Math.abs(maximum - minimum) == 0.0f) {
            maximum += 1.0f;
            minimum -= 1.0f;
        }
        this.min = minimum;
        this.max = maximum;
        this.range = Math.abs(maximum - minimum);
    }

    /**
     * An index outside entries, including any index when entries is empty, gives an empty string
     * instead of throwing.
     */
    public final String getFormattedLabel(final int n) {
        if (n < 0 || n >= this.entries.length) {
            return "";
        }
        return this.getValueFormatter().a(this.entries[n]);
    }

    /**
     * Picks the first label of greatest length. Null labels are skipped, and an empty entries
     * array returns "".
     */
    public final String getLongestLabel() {
        String s = "";
        for (int i = 0; i < this.entries.length; ++i) {
            final String formattedLabel = this.getFormattedLabel(i);
            if (formattedLabel != null && s.length() < formattedLabel.length()) {
                s = formattedLabel;
            }
        }
        return s;
    }

    /**
     * A null formatter, or an oi.a_2 whose b differs from decimals, is replaced by a new oi.a_2
     * built from decimals. Any other formatter type is kept whatever decimals is.
     */
    public final oi.b_2 getValueFormatter() {
        final oi.b_2 formatter = this.formatter;
        if (formatter == null || (formatter instanceof oi.a_2 && ((oi.a_2)formatter).b != this.decimals)) {
            this.formatter = new oi.a_2(this.decimals);
        }
        return this.formatter;
    }

    /** Room left before the first value, in x units. */
    public float spaceMin = 0f;

    public final void setValueFormatter(oi.b_2 formatter) {
        this.formatter = formatter;
    }

    public int getAxisLineColor() {
        return axisColor;
    }

    public void setAxisLineColor(int color) {
        axisColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    @SuppressWarnings("unchecked")
    public void addLimitLine(inv.charts.component.LimitLine line) {
        limitLines.add(line);
    }

    public float getAxisMinimum() {
        return min;
    }

    /** Fixes the lower bound; computeRange keeps it. */
    public void setAxisMinimum(float min) {
        // Sets the flag so that later computeRange calls keep this bound. The range is computed
        // against the current max, which may still be the value from an earlier computation.
        customMin = true;
        this.min = min;
        range = Math.abs(max - min);
    }

    public float getAxisMaximum() {
        return max;
    }

    /** Fixes the upper bound; computeRange keeps it. */
    public void setAxisMaximum(float max) {
        // As with the minimum, the range here uses whatever min is stored at the time of the call.
        customMax = true;
        this.max = max;
        range = Math.abs(max - min);
    }
}
