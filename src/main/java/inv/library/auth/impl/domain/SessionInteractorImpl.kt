/*
 * Tracks a user session as a combined actual/reason state published through a StateFlow, moved by
 * lifecycle callbacks (create, resume, pause) and by explicit start, stop, drop and finish calls.
 * Two timers run in the global coroutine scope: the activity timer drops the session when it
 * fires, and the refresh timer refreshes tokens through the storage, or only records a skipped
 * refresh when the session is inactive. Every state change goes through applyState, which sets the
 * ready adapter before publishing. saveState and restoreState carry the reason and a wall-clock
 * deadline in a Bundle, so a restored session is active again only while that deadline lies ahead.
 */
package inv.library.auth.impl.domain

import android.os.Bundle
import android.os.SystemClock
import authcore.AuthInteractor
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.storage4.SessionCleaner
import app.settings.DeviceInfoSource
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.api.domain.model.ActualSessionState
import inv.library.auth.api.domain.model.CombinedSessionState
import inv.library.auth.api.domain.model.ReasonSessionState
import inv.library.auth.impl.data.TimerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.state3.ReadyState
import app.screen.base.ScreenOwner
import app.portfolio.toggle.ExpandableState
import java.util.concurrent.TimeUnit
import bundles.BundleBuilder

/**
 * timeout is both the activity timer's duration and the offset added to the current time for the
 * saved deadline.
 */
internal class SessionInteractorImpl(
    private val timeout: Long,
    private val storage: AuthInteractor,
    private val deviceInfo: DeviceInfoSource,
    private val cleaner: SessionCleaner,
    private val stateAdapter: ReadyState
) : SessionInteractor,
    ExpandableState, ScreenOwner {

    /**
     * Set when the activity timer fires and reported by isFinished; cleared by onStart and by a
     * restore that yields an active session.
     */
    private var activityTimerReached: Boolean = false

    /**
     * Set when the refresh timer fires while the session is inactive and reported by isLocked;
     * cleared by onStart, by a restore that yields an active session, and by setTimeout while
     * active.
     */
    private var refreshSkipped: Boolean = false

    private var expanded = false

    private val scope: CoroutineScope = GlobalScope

    private val refreshErrorListeners = ArrayList<() -> Unit>()

    private val activityTimer = TimerImpl(timeout, scope, ::onActivityTimerReached)

    // Интервал обновления токенов: 15 минут за вычетом запаса хранилища.
    private var refreshInterval = TimeUnit.SECONDS.toMillis(900L - storage.refreshMarginSeconds())

    /**
     * Starts with the storage-derived interval; for example a margin of 60 seconds gives 840 s,
     * that is 840 000 ms. setTimeout later replaces it.
     */
    private val refreshTimer = TimerImpl(refreshInterval, scope, ::onRefreshTimerReached)

    private val mutableState: MutableStateFlow<CombinedSessionState> =
        MutableStateFlow(
            CombinedSessionState(
                ActualSessionState.NOT_ACTIVE, ReasonSessionState.NEVER_STARTED
            )
        )

    override fun getState(): StateFlow<CombinedSessionState> = mutableState.asStateFlow()

    /**
     * The drop passes an empty callback, so the session is cleared and user data removed with
     * nothing further notified.
     */
    private fun onActivityTimerReached() {
        activityTimerReached = true
        onDrop {}
    }

    private suspend fun onRefreshTimerReached() {
        if (!isActive()) {
            refreshSkipped = true
        } else {
            // A successful await restarts the refresh timer through setTimeout with the interval
            // returned by the storage.
            runCatching { await() }
                .onFailure {
                    withContext(Dispatchers.Main) {
                        // With no listeners registered the failure is swallowed and the timers
                        // keep their jobs.
                        if (refreshErrorListeners.isNotEmpty()) {
                            cancelTimers()
                            refreshErrorListeners.forEach { it() }
                        }
                    }
                }
        }
    }

    /**
     * A job can be null when its timer has never been started.
     */
    private fun cancelTimers() {
        activityTimer.job?.cancel()
        refreshTimer.job?.cancel()
    }

    /**
     * The adapter is set first, so collectors of the flow already see a matching ready flag.
     */
    private fun applyState(newState: CombinedSessionState) {
        stateAdapter.ready = newState.isActive
        mutableState.value = newState
    }


    override fun saveState(): Bundle {
        with(state.value) {
            // Example: at time 1 000 000 ms with a timeout of 300 000 ms the saved deadline is 1
            // 300 000; an inactive session saves -1.
            val timestamp = if (isActive) System.currentTimeMillis() + timeout else -1L
            return bundleOf("reason" to reason, "deadline" to timestamp)
        }
    }

    override fun restoreState(bundle: Bundle) {
        // A missing or foreign reason leaves the current state untouched.
        val reason = (bundle["reason"] as? ReasonSessionState) ?: return
        // The key check matters because getLong returns 0 for an absent key, which would read as
        // an expired deadline.
        if ("deadline" !in bundle.keySet()) return
        val deadline = bundle.getLong("deadline")
        // Восстанавливаем состояние.
        var imported = when (reason) {
            // сессия начиналась или возобновлялась
            ReasonSessionState.STARTED, ReasonSessionState.RESUMED -> if (System.currentTimeMillis() < deadline) {
                // дедлайн неистек
                CombinedSessionState(ActualSessionState.ACTIVE, reason)
            } else {
                // дедлайн истек
                CombinedSessionState(
                    ActualSessionState.NOT_ACTIVE, ReasonSessionState.STOPPED
                )
            }

            else -> {
                // в других случаях состояние совпадает с сохраненным
                CombinedSessionState(ActualSessionState.NOT_ACTIVE, reason)
            }
        }
        // Если после преобразования сессия снова активна.
        if (imported.isActive) {
            // Timer progress is not saved, so both timers restart with their full durations.
            activityTimerReached = false
            refreshSkipped = false
            activityTimer.restart()
            refreshTimer.restart()
        }
        // Фиксируем состояние.
        applyState(imported)
    }

    /**
     * If refreshTokens throws, the interval is not updated and the session is not saved.
     */
    override suspend fun await() {
        val value = storage.refreshTokens(null, true)
        setTimeout(value)
        storage.saveSession(null, null)
    }

    override fun isCollapsed(): Boolean = deviceInfo.isMockDeviceEnabled() || expanded

    /**
     * Only a paused session is promoted, to active with reason CREATED.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (state.value.isPaused) {
            applyState(
                CombinedSessionState(
                    ActualSessionState.ACTIVE, ReasonSessionState.CREATED
                )
            )
        }
    }

    override fun isFinished(): Boolean {
        return activityTimerReached
    }

    /**
     * Only the state changes; timers, user data and storage are left as they are.
     */
    override fun unlock() {
        applyState(CombinedSessionState(ActualSessionState.NOT_ACTIVE, ReasonSessionState.AUTHORIZATION))
    }

    override fun onLock(listener: () -> Unit) {
        refreshErrorListeners.add(listener)
    }

    /**
     * Removal matches by equality, so the same lambda instance passed to onLock must be given.
     */
    override fun onUnlock(listener: () -> Unit) {
        refreshErrorListeners.remove(listener)
    }

    override fun isActive(): Boolean {
        return state.value.isActive
    }

    /**
     * When inactive, the new duration is only stored and takes effect at the next timer restart.
     */
    override fun setTimeout(g: Long) {
        refreshInterval = g
        refreshTimer.duration = g
        if (isActive()) {
            refreshSkipped = false
            refreshTimer.restart()
        }
    }

    /**
     * Uses elapsedRealtime, a monotonic clock, to push the activity deadline a full duration
     * ahead; ignored while finishing or inactive.
     */
    override fun lock() {
        if (isActive() && !state.value.isFinishing) {
            // Сдвигаем дедлайн таймера активности.
            activityTimer.deadline = SystemClock.elapsedRealtime() + activityTimer.duration
        }
    }

    override fun isLocked(): Boolean {
        return refreshSkipped
    }

    override fun onResume(owner: LifecycleOwner) {
        with(state.value) {
            // A session is resumed only from paused or created; other states are unchanged.
            if (isPaused || isCreated) {
                applyState(
                    CombinedSessionState(
                        ActualSessionState.ACTIVE, ReasonSessionState.RESUMED
                    )
                )
            }
        }
    }

    /**
     * Clearing the flag drops the session and its user data even if it was not active; setting it
     * publishes STARTED without restarting the timers.
     */
    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if (expanded) {
            applyState(CombinedSessionState(ActualSessionState.ACTIVE, ReasonSessionState.STARTED))
        } else {
            onDrop {}
        }
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Only a started, resumed or created session moves to paused; the timers keep running.
     */
    override fun onPause(owner: LifecycleOwner) {
        with(state.value) {
            if (isStarted || isResumed || isCreated) {
                applyState(
                    CombinedSessionState(
                        ActualSessionState.NOT_ACTIVE, ReasonSessionState.PAUSED
                    )
                )
            }
        }
    }

    /**
     * Timers are cancelled before the state and data change so their callbacks stop being
     * scheduled for this session.
     */
    override fun onStop(onStopped: () -> Unit) {
        cancelTimers()
        applyState(
            CombinedSessionState(
                ActualSessionState.NOT_ACTIVE, ReasonSessionState.STOPPED
            )
        )
        cleaner.clearUserDataWhenStopSession()
        storage.onSessionStopped()
        onStopped()
    }

    /**
     * Flags are reset and timers restarted before ACTIVE is published, so observers of the new
     * state see fresh timers.
     */
    override fun onStart(onStarted: () -> Unit) {
        activityTimerReached = false
        refreshSkipped = false
        activityTimer.restart()
        refreshTimer.restart()
        applyState(CombinedSessionState(ActualSessionState.ACTIVE, ReasonSessionState.STARTED))
        onStarted()
    }

    /**
     * Unlike onStop, calls clearUserData and onSessionDropped instead of the stop-specific
     * variants.
     */
    override fun onDrop(onDropped: () -> Unit) {
        cancelTimers()
        applyState(
            CombinedSessionState(
                ActualSessionState.NOT_ACTIVE, ReasonSessionState.DROPPED
            )
        )
        cleaner.clearUserData()
        storage.onSessionDropped()
        onDropped()
    }

    /**
     * The state stays ACTIVE with reason FINISHING, which makes lock skip deadline extension; the
     * storage is not notified.
     */
    override fun onFinish(onFinished: () -> Unit) {
        cancelTimers()
        applyState(CombinedSessionState(ActualSessionState.ACTIVE, ReasonSessionState.FINISHING))
        cleaner.clearUserDataWhenStopSession()
        onFinished()
    }
}
