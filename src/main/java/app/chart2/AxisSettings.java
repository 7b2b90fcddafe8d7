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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The labels' text size in pixels; labelPadding holds it. */
    public float getTextSize() {
        return labelPadding;
    }

    /** Takes the size in dp, between 6 and 24. */
    public void setTextSize(float size) {
        labelPadding = DefaultValueFormatter.convertDpToPixel(Math.max(6f, Math.min(24f, size)));
    }

    public int getTextColor() {
        return labelTextColor;
    }

    public void setTextColor(int color) {
        labelTextColor = color;
    }
}
