/*
 * Answers forecast configuration through a TextResolver. The timer name comes from combining the
 * forecast section with a key, and enablement from a consensusForecast feature flag.
 */
package app.forecast;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class ForecastConfigImpl implements ForecastConfig {

    public final TextResolver service;

    public ForecastConfigImpl(TextResolver service) {
        this.service = service;
    }

    @Override
    public String getTimerName() {
        return service.combine("InfoService.Forecast", "timer_update_consensus_forecast");
    }

    @Override
    public boolean isEnabled() {
        // Each call builds a new FeatureFlag, so nothing is cached here.
        return service.accept(
                new FeatureFlag(
                        "consensusForecast",
                        false,
                        "2.5",
                        "InfoService.Forecast",
                        null
                ), true
        );
    }
}
