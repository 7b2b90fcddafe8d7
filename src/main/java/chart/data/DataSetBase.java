/*
 * Base for entry data sets, supplying fixed defaults for the EntryDataSet contract: LEFT axis,
 * highlighting and value drawing on, visible, and NaN form size and line width. The constructor
 * gives colors and valueColors one entry each. getEntryIndex and getColor cycle through those
 * lists by index modulo their size. getHighlightColor returns the stored label formatter, or
 * DefaultValueFormatter.defaultFormatter while none is set.
 */
package chart.data;

import android.graphics.Color;

import app.chart.format.EntryLabelFormatter;

import chart.model.EntryDataSet;
import chart.transform.DefaultValueFormatter;
import chart.transform.FloatPoint;

import inv.charts.component.Legend;
import inv.charts.component.YAxis;
import inv.charts.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSetBase<T extends Entry> implements EntryDataSet<T> {
    /**
     * NaN is false in every numeric comparison, so code that tests formSize or lineWidth has to
     * use Float.isNaN.
     */
    public final float formSize = Float.NaN;
    public final float lineWidth = Float.NaN;
    public ArrayList colors = null;
    public ArrayList valueColors = null;
    public String label = "DataSet";
    public final YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public final boolean highlightEnabled = true;
    public final Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public final boolean drawValuesEnabled = true;
    public final boolean highlightable = true;
    /**
     * transient keeps this formatter out of Java serialization. While it is null, needsFormatter
     * is true and the default formatter is used.
     */
    public transient EntryLabelFormatter labelFormatter;
    public final FloatPoint offset;
    public float yMax;
    public final boolean visible;

    public DataSetBase() {
        this.offset = new FloatPoint();
        // yMax starts at 17 and calcMinMax is empty, so getYMax returns 17 unless other code
        // assigns this public field.
        this.yMax = 17.0f;
        this.visible = true;
        this.colors = new ArrayList();
        this.valueColors = new ArrayList();
        // Each list starts with one entry, which keeps the modulo lookups below from dividing by
        // zero. An emptied list would make them throw ArithmeticException.
        this.colors.add(Integer.valueOf(Color.rgb(140, 234, 255)));
        this.valueColors.add(-16777216);
        this.label = "";
    }

    @Override // chart.model.EntryDataSet
    public final void clear() {
    }

    @Override // chart.model.EntryDataSet
    public final float getLineWidth() {
        return this.lineWidth;
    }

    @Override // chart.model.EntryDataSet
    public final List<Integer> getColors() {
        return this.colors;
    }

    @Override // chart.model.EntryDataSet
    public final FloatPoint getValueFormatter() {
        return this.offset;
    }

    @Override // chart.model.EntryDataSet
    public final boolean isHighlightEnabled() {
        return this.highlightEnabled;
    }

    @Override // chart.model.EntryDataSet
    public final boolean needsFormatter() {
        return this.labelFormatter == null;
    }

    @Override // chart.model.EntryDataSet
    public final boolean isVisible() {
        return this.visible;
    }

    @Override // chart.model.EntryDataSet
    public final String getLabel() {
        return this.label;
    }

    @Override // chart.model.EntryDataSet
    public final YAxis.AxisDependency getAxisDependency() {
        return this.axisDependency;
    }

    @Override // chart.model.EntryDataSet
    public final Legend.LegendForm getForm() {
        return this.form;
    }

    @Override // chart.model.EntryDataSet
    public final float getFormSize() {
        return this.formSize;
    }

    @Override // chart.model.EntryDataSet
    public final boolean isDrawValuesEnabled() {
        return this.drawValuesEnabled;
    }

    @Override // chart.model.EntryDataSet
    public final EntryLabelFormatter getHighlightColor() {
        return needsFormatter() ? DefaultValueFormatter.defaultFormatter : this.labelFormatter;
    }

    @Override // chart.model.EntryDataSet
    public final float getYMax() {
        return this.yMax;
    }

    @Override // chart.model.EntryDataSet
    public final int getEntryCountStacked() {
        // Returns the first entry of colors as an int. It throws IndexOutOfBoundsException if
        // colors has been emptied.
        return ((Integer) this.colors.get(0)).intValue();
    }

    @Override // chart.model.EntryDataSet
    public final int getEntryIndex(int i) {
        List list = this.colors;
        // Cycles through colors: with three colors, index 4 gives 4 % 3 = 1, the second color. A
        // negative index gives a negative remainder in Java, and get then throws.
        return ((Integer) list.get(i % list.size())).intValue();
    }

    @Override // chart.model.EntryDataSet
    public final int getColor(int i) {
        List list = this.valueColors;
        // Same cycling over valueColors. With only the constructor's single entry, every
        // non-negative index returns that one value.
        return ((Integer) list.get(i % list.size())).intValue();
    }

    @Override // chart.model.EntryDataSet
    public final boolean isHighlightable() {
        return this.highlightable;
    }

    @Override // chart.model.EntryDataSet
    public final void calcMinMax() {
    }

    @Override // chart.model.EntryDataSet
    public final void setHighlightColor(EntryLabelFormatter entryLabelFormatter) {
        // Null is ignored, so this method never clears a formatter that is already stored.
        if (entryLabelFormatter == null) {
            return;
        }
        this.labelFormatter = entryLabelFormatter;
    }
}
