package inv.charts.component;

import android.graphics.DashPathEffect;

/**
 * This class represents one entry in the chart legend. It is a data class.
 */
public final class LegendEntry {
    /**
     * the label for the legend entry
     */
    public String label;
    /**
     * the form to draw for this entry
     */
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    /**
     * the form size to draw for this entry
     */
    public float formSize = Float.NaN;
    /**
     * the line width used for shapes
     */
    public float formLineWidth = Float.NaN;
    /**
     * the DashPathEffect used for shapes
     */
    public DashPathEffect formLineDashEffect = null;
    /**
     * the color for drawing the form
     */
    public int formColor = 1122867;

    /**
     * Keeps the field defaults: DEFAULT form, NaN size and line width, no dash effect and a null
     * label.
     */
    public LegendEntry() {
    }

    /**
     * Every field is overwritten as passed, including null or NaN. No default is reapplied here.
     */
    public LegendEntry(String label,
                       Legend.LegendForm form,
                       float formSize,
                       float formLineWidth,
                       DashPathEffect formLineDashEffect,
                       int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
