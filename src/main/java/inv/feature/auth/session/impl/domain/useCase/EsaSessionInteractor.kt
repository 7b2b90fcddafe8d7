package inv.feature.auth.session.impl.domain.useCase

import app.portfolio.toggle.ExpandableState
import app.session.SessionManager2
import app.session.StatefulRepository
import app.state3.ReadyState
import app.storage3.KeyValueStore
import app.storage4.SessionCleaner
import auth.token2.TokenTimer
import inv.feature.auth.session.api.domain.SessionState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2

internal class EsaSessionInteractor(
    private val sessionStarter: TokenTimer,
    private val sessionFlags: ReadyState,
    private val authChecker: KeyValueStore,
    private val sessionNotifier: SessionCleaner,
    private val efsSession: ExpandableState,
    private val efsSessionClient: StatefulRepository,
    private val scope: GlobalScope,
) : SessionManager2 {

    /**
     * A stored session starts as STOPPED so it can be restarted; with none the state starts as
     * DROPPED.
     */
    private val mutableState = MutableStateFlow(
        if (authChecker.hasSession())
            SessionState.STOPPED
        else
            SessionState.DROPPED
    )

    override fun getState(): StateFlow<SessionState> = mutableState.asStateFlow()

    /**
     * The interface's start is this session's stop (a login's success and the demo mode call
     * pause to start it; the task finish and the auth retry call start to stop it).
     */
    override fun start() {
        // The refresh is fire-and-forget, so the state below changes before it finishes; failures
        // are only logged.
        scope.launch {
            runCatching { efsSessionClient.refresh() }.onFailure { Logger2.root.errorThrowable(it) }
        }
        sessionFlags.ready = false
        // Only STARTED becomes STOPPED; a DROPPED session stays DROPPED.
        mutableState.compareAndSet(SessionState.STARTED, SessionState.STOPPED)

        sessionNotifier.clearUserDataWhenStopSession()
    }

    override fun stop() {
        // Collapse before dropping, so the state is never DROPPED while still expanded.
        if (efsSession.isExpanded()) {
            efsSession.setExpanded(false)
        }

        scope.launch {
            runCatching { efsSessionClient.refresh() }.onFailure { Logger2.root.errorThrowable(it) }
        }
        sessionFlags.ready = false
        mutableState.value = SessionState.DROPPED
    }

    override fun pause() {
        sessionFlags.ready = true
        mutableState.value = SessionState.STARTED

        // The expiry listener is only registered while not expanded; on expiry it stops the
        // session.
        if (!efsSession.isExpanded()) {
            sessionStarter.setExpiryListener {
                start()
            }

            sessionStarter.stop()
        }
    }
}
