/*
 * Fixes the portfolio main-data response timeout once, at construction. The flag value is read as
 * whole seconds, or ten seconds is used when the flag is null, and the result is held as a
 * kotlin.time.Duration long.
 */
package config.timeout;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import app.portfolio.flags.PortfolioFeatureFlags;

public final class ConfigTimeoutProvider implements TimeoutProvider {
    public final long timeout;

    public ConfigTimeoutProvider(PortfolioFeatureFlags flags) {

        long defaultTimeout = DurationKt.toDuration(10, DurationUnit.SECONDS);

        String timeoutConfig = flags.getPortfolioMainDataResponseTimeoutDuration();
        if (timeoutConfig != null) {
            // "30" gives a 30-second duration. A non-numeric string such as "30s" makes
            // Long.parseLong throw NumberFormatException, which fails the constructor.
            timeout = DurationKt.toDuration(Long.parseLong(timeoutConfig), DurationUnit.SECONDS);
        } else {
            timeout = defaultTimeout;
        }
    }

    @Override
    public long getTimeout() {
        return timeout;
    }
}
