/*
 * Supplies the portfolio main data response timeout as a Kotlin Duration packed into a long, read
 * once from configuration at construction.
 */
package app.timeout;

import app.portfolio.PortfolioFormatter;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class PortfolioTimeout implements TimeoutProvider {
    public static final long DEFAULT_TIMEOUT = DurationKt.toDuration(10, DurationUnit.SECONDS);
    public final long timeout;

    public PortfolioTimeout(PortfolioFormatter props) {
        // The configured value is given in seconds; without it the default applies.
        String timeoutRaw = props.formatValue("portfolioMainDataResponseTimeoutDuration");
        long duration;
        if (timeoutRaw != null) {
            // A value such as "30" becomes 30 seconds; a non-numeric value makes Long.parseLong
            // throw NumberFormatException out of the constructor.
            long seconds = Long.parseLong(timeoutRaw);
            duration = DurationKt.toDuration(seconds, DurationUnit.SECONDS);
        } else {
            duration = DEFAULT_TIMEOUT;
        }
        timeout = duration;
    }

    @Override
    public long getTimeout() {
        return this.timeout;
    }
}
