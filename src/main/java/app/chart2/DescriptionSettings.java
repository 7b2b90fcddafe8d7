/*
 * Description settings with a fixed label and right alignment, whose padding is 8 dp converted to
 * pixels instead of the inherited 10 dp.
 */
package app.chart2;

import android.graphics.Paint;

import chart.transform.DefaultValueFormatter;

public final class DescriptionSettings extends AxisSettings {
    public final String label = "Description Label";
    public final Paint.Align alignment = Paint.Align.RIGHT;

    public DescriptionSettings() {
        // Replaces the inherited 10 dp padding with 8 dp.
        this.labelPadding = DefaultValueFormatter.convertDpToPixel(8.0F);
    }
}
