package overview.ui;

import chart.ChartConfig;
import chartprefs.ChartSettingsStore;

/**
 * Holds the chart's saved period store together with its remote settings, stored exactly as passed with no checks.
 */
public final class ChartSettings {

    public final ChartSettingsStore preferences;
    public final ChartConfig config;

    public ChartSettings(ChartSettingsStore preferences, ChartConfig config) {
        super();
        this.preferences = preferences;
        this.config = config;
    }
}
