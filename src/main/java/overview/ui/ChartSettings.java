package overview.ui;

import chartdata.ChartSeries;
import chartdata.ChartViewport;

/**
 * Holds a series together with its viewport, stored exactly as passed with no checks.
 */
public final class ChartSettings {

    public final ChartSeries primary;
    public final ChartViewport secondary;

    public ChartSettings(ChartSeries primary, ChartViewport secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }
}
