/*
 * Chart data whose sets are bar data sets, with a public barWidth that starts at 0.85.
 */
package chart.data;

import chart.model.BarDataSetContract;

public final class BarData extends GroupedChartData<BarDataSetContract> {
    public float barWidth = 0.85f;

    public BarData() {
    }

    public BarData(BarDataSetContract... dataSets) {
        super(dataSets);
    }
}
