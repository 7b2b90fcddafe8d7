package app.chart.format;

import inv.charts.data.BarEntry;

/**
 * Formatter for chart values of bar entries.
 */
public interface EntryLabelFormatter {

    /**
     * Formats chart value to displayed value.
     *
     * @param chartValue chart value
     * @param point  point that displayed on chart
     * @return displayed value string
     */
    String formatLabel(float chartValue, BarEntry point);
}
