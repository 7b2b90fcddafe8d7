/*
 * Fixes the chart's initial period as DAY and its initial type as LINE, for shared use.
 */
package overview.ui;

import inv.achart.period.ChartPeriodView;

public final class ChartDefaults {

    public static final ChartPeriodView.ChartPeriod DEFAULT_PERIOD = ChartPeriodView.ChartPeriod.DAY;
    public static final ChartPeriodView.ChartType DEFAULT_TYPE = ChartPeriodView.ChartType.LINE;
}
