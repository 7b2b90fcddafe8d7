package app.chart2;

import android.graphics.Color;

import chart.transform.DefaultValueFormatter;

public abstract class AxisSettings {
    public boolean enabled = false;
    public float yOffset;
    public float xOffset;
    public float labelPadding;
    public int labelTextColor;

    protected AxisSettings() {
        // Offsets stay raw while padding goes through convertDpToPixel; subclasses may overwrite all three.
        this.yOffset = 5.0F;
        this.xOffset = 5.0F;
        this.labelPadding = DefaultValueFormatter.convertDpToPixel(10.0F);
        this.labelTextColor = Color.BLACK;
    }
}
