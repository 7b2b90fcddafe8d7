package app.timing;

import auth.flags.AuthSettings;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class TimeoutConfig {

    public final long refreshInterval;
    public final long retryInterval;
    public final long sessionTimeout;

    /**
     * These are Kotlin Duration values in packed long form, not plain milliseconds. Retry is 100 s
     * with fast refresh and 60 s otherwise. Refresh at 540 s (9 min) is 6 min under the 900 s
     * session timeout.
     */
    public TimeoutConfig(AuthSettings authSettings) {
        long lRetryTimeout100 = DurationKt.toDuration((int) 100, (DurationUnit) DurationUnit.SECONDS);
        long lRetryTimeout60 = DurationKt.toDuration((int) 60, (DurationUnit) DurationUnit.SECONDS);
        DurationKt.toDuration((int) 15, (DurationUnit) DurationUnit.MINUTES);
        this.retryInterval = authSettings.isFastRefresh() ? lRetryTimeout100 : lRetryTimeout60;
        this.sessionTimeout = DurationKt.toDuration((int) 900, (DurationUnit) DurationUnit.SECONDS);
        this.refreshInterval = DurationKt.toDuration((int) 540, (DurationUnit) DurationUnit.SECONDS);
    }
}
