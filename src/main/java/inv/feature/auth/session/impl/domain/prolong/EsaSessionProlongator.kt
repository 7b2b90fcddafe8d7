/*
 * Keeps an authenticated session alive with two restartable timers on the injected scope. The
 * activity timer runs on the refresh interval, and when it fires it ends the session by cancelling
 * both timers and calling the expiry listener. When the warmup timer fires, it runs
 * awaitLifetime(), which fetches new tokens and re-arms the warmup timer for the new access
 * token's lifetime, so successful refreshes keep the loop going. A failed refresh is reported and
 * then ends the session the same way the activity timer does.
 */
package inv.feature.auth.session.impl.domain.prolong

import android.os.SystemClock
import auth.callbacks.AuthListener
import auth.crypto.CipherFinalizer
import auth.crypto.CipherOperations
import inv.feature.auth.error.model.AuthStage
import inv.feature.auth.session.impl.domain.time.RestartableTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger2
import app.storage4.PreferenceStore
import app.storage2.SettingsStore
import app.timing.TimeoutConfig
import auth.token2.AccessTokenLifetimeCalculator
import auth.token2.TokenTimer
import unnamed.CommonUtils2

class EsaSessionProlongator(
    timeoutConfig: TimeoutConfig,
    private val scope: CoroutineScope,
    private val sessionChecker: CipherOperations,
    private val tokenParser: AccessTokenLifetimeCalculator,
    private val sessionSettings: SettingsStore,
    private val cipherFinalizer: CipherFinalizer,
    private val errorHandler: AuthListener,
    private val tokenStorage: PreferenceStore,
) : TokenTimer {

    private val activityBarrier = RestartableTimer(
        timeoutConfig.refreshInterval,
        scope,
        ::onActivityTimerReached
    )

    /**
     * Begins with the configured session timeout; each successful refresh replaces the timeout
     * with the new token's lifetime.
     */
    private val warmupBarrier = RestartableTimer(
        timeoutConfig.sessionTimeout,
        scope,
        ::onWarmupTimerReached
    )
    /**
     * Stays null until setExpiryListener is called, so an ending session with no listener only
     * cancels the timers.
     */
    private var onEarlyCompletion: (() -> Unit)? = null

    override fun start() {
        // Uses the monotonic uptime clock, for example 10,000 ms of uptime plus a 60 s interval
        // gives a 70 s deadline; the timer is not restarted here.
        activityBarrier.deadline = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) + activityBarrier.timeout
    }

    override fun stop() {
        val userId = tokenStorage.getUserId()
        // An empty stored user id yields null, which is passed to the warmup restart.
        val accessTokenDuration = when {
            userId.isNotEmpty() -> tokenParser.extractTokenLifetime(userId)
            else -> null
        }

        activityBarrier.restart(null)
        warmupBarrier.restart(accessTokenDuration)
    }

    override fun setExpiryListener(listener: () -> Unit) {
        onEarlyCompletion = listener
    }

    override suspend fun awaitLifetime(): Result<Duration> {
        // runCatching puts a failure from any of the three steps into the Result, so it is
        // returned rather than thrown.
        val result = runCatching {
            val tokens = sessionChecker.generateKey()
            // Only an explicit true runs doFinal; false or null skips it.
            if (sessionSettings.getStoredFlag() == true) {
                cipherFinalizer.doFinal()
            }
            tokenParser.extractTokenLifetime(tokens.accessToken)
        }

        // Refresh failed: report it, stop both timers and notify the listener.
        result.exceptionOrNull()?.let { exception ->
            Logger2.root.errorThrowable(exception)
            errorHandler.onUnknownError(CommonUtils2.toAuthException(exception, AuthStage.TOKEN_JWS_REFRESH_TOKEN))
            activityBarrier.job?.cancel()
            warmupBarrier.job?.cancel()
            onEarlyCompletion?.invoke()
        }

        if (result.isSuccess) {
            // The token's lifetime becomes the next wait, for example 300 s at 20 s of uptime
            // gives a 320 s deadline.
            warmupBarrier.timeout = result.getOrThrow()
            warmupBarrier.deadline = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) + warmupBarrier.timeout
            warmupBarrier.restart(null)
        }

        return result
    }

    private fun onActivityTimerReached() {
        // Cancelling both timers keeps either one from firing again after the session has ended.
        activityBarrier.job?.cancel()
        warmupBarrier.job?.cancel()
        onEarlyCompletion?.invoke()
    }

    private fun onWarmupTimerReached() {
        // The refresh is launched instead of awaited because this callback is not a suspend
        // function.
        scope.launch { awaitLifetime() }
    }
}
