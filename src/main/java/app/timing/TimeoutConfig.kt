package app.timing

import auth.flags.AuthSettings

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TimeoutConfig(authSettings: AuthSettings) {

    val refreshInterval: Duration
    val retryInterval: Duration
    val sessionTimeout: Duration

    /**
     * Retry is 100 s with fast refresh and 60 s otherwise. Refresh at 540 s (9 min) is 6 min under
     * the 900 s session timeout.
     */
    init {
        val lRetryTimeout100 = 100.toDuration(DurationUnit.SECONDS)
        val lRetryTimeout60 = 60.toDuration(DurationUnit.SECONDS)
        this.retryInterval = if (authSettings.isUpdateTokenFaster()) lRetryTimeout100 else lRetryTimeout60
        this.sessionTimeout = 900.toDuration(DurationUnit.SECONDS)
        this.refreshInterval = 540.toDuration(DurationUnit.SECONDS)
    }
}
