package app.chart2;

import android.graphics.Paint;

import chart.transform.f_2;

public final class DescriptionSettings extends AxisSettings {
    public final String label = "Description Label";
    public final Paint.Align alignment = Paint.Align.RIGHT;

    public DescriptionSettings() {
        // Replaces the inherited f_2.c(10) padding with f_2.c(8).
        this.labelPadding = f_2.c(8.0F);
    }
}
