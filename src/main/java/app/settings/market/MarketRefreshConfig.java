/*
 * Returns the market refresh period from the options provider. It defaults to 10000 when the
 * option is absent or not a whole number: "5000" gives 5000, "5s" gives 10000.
 */
package app.settings.market;

import options.OptionsProvider;

import kotlin.text.StringsKt;

public final class MarketRefreshConfig {
    public final OptionsProvider settings;

    public MarketRefreshConfig(OptionsProvider settings) {
        this.settings = settings;
    }

    public final long getMarketRefreshPeriod() {
        String option = this.settings.getOption("marketRefreshPeriod");
        if (option == null) {
            return 10000L;
        }
        Long longOrNull = StringsKt.toLongOrNull(option);
        return longOrNull != null ? longOrNull.longValue() : 10000L;
    }
}
