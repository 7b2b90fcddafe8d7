package chart.model;

import inv.charts.data.BarEntry;

/**
 * Interface for bar data sets.
 *
 */
public interface BarDataSetContract extends ChartDataSet<BarEntry> {
    
    /**
     * The entry type is fixed to BarEntry, so typed entry getters return BarEntry.
     */
    int getMaxStackSize();
    
    int getStackSize();
    
    /**
     * Returns the labels used for the different value-stacks.
     */
    String[] getStackLabels();
    
    void calcStacks();
    
    int getStackCount();
    
    int getBarSpace();
    
    void clearStacks();
    
    boolean isHighlightEnabled();
}
