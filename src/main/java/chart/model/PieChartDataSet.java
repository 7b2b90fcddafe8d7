/*
 * Adds pie slice spacing and the selected-slice shift, both ints, to ChartDataSet.
 */
package chart.model;

public interface PieChartDataSet extends ChartDataSet {
    int getSliceSpace();
    
    int getSelectionShift();
}
