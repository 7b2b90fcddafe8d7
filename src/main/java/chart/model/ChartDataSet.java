package chart.model;

import inv.charts.data.Entry;

/**
 * Contract of an entry data set which is intended for use
 * mostly in charts.
 *
 */
public interface ChartDataSet<T extends Entry> extends EntryDataSet<T> {
    /**
     * This is the only member added on top of EntryDataSet.
     */
    int getIndexInSet();
    
}
