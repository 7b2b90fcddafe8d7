/*
 * Chart data restricted to ChartDataSet sets. Both constructors pass straight to ChartData, which
 * computes the bounds.
 */
package chart.data;

import chart.model.ChartDataSet;

import inv.charts.data.Entry;

public abstract class GroupedChartData<T extends ChartDataSet<? extends Entry>> extends ChartData<T> {
    public GroupedChartData() {
    }

    public GroupedChartData(T... dataSets) {
        super(dataSets);
    }
}
