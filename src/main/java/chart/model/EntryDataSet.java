/*
 * Contract for a chart data set whose entries have type T. It covers y range, entry lookup by
 * index, x value or pixel position, and styling, legend and highlight settings. ChartDataSet
 * builds on it, and through ChartDataSet so do BarDataSetContract and PieChartDataSet;
 * PieDataSetContract extends it directly.
 */
package chart.model;

import app.chart.format.EntryLabelFormatter;

import chart.transform.FloatPoint;

import inv.charts.component.Legend;
import inv.charts.component.YAxis;
import inv.charts.data.BarEntry;
import inv.charts.data.Entry;

import java.util.ArrayList;
import java.util.List;

public interface EntryDataSet<T extends Entry> {
    
    float getYMax();
    
    float getYMin();
    
    int getEntryIndex(int xIndex);
    
    /**
     * Returns a raw ArrayList, so callers must cast its elements themselves.
     */
    ArrayList getEntriesForX(float xValue);
    
    boolean isDrawValuesEnabled();
    
    float getCircleRadius();
    
    int getEntryCount();
    
    /**
     * Unlike getEntryForPixel, which returns a plain Entry, this returns the set's own entry type
     * T.
     */
    T getEntryForXY(float x, float y);
    
    FloatPoint getValueFormatter();
    
    boolean isHighlightable();
    
    boolean isStacked();
    
    float getFormSize();
    
    float getLineWidth();
    
    Legend.LegendForm getForm();
    
    String getLabel();
    
    int getColor(int index);
    
    List<Integer> getColors();
    
    T getEntryForIndex(int index);
    
    int getEntryCountStacked();
    
    EntryLabelFormatter getHighlightColor();
    
    void setHighlightColor(EntryLabelFormatter color);
    
    YAxis.AxisDependency getAxisDependency();
    
    boolean isVisible();
    
    float getBarWidth();
    
    boolean isDashed();
    
    void calcMinMax();
    
    int getEntryIndexForBar(BarEntry e);
    
    float getYValueSum();
    
    Entry getEntryForPixel(float xPx, float yPx);
    
    void clear();
    
    void setYRange(float zoomCenterY, float zoomRatioY);

    boolean needsFormatter();

    boolean isHighlightEnabled();
}
