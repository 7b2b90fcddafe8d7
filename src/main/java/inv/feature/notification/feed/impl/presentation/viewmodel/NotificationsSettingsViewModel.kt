/*
 * Loads whether trading-operation pushes are enabled from the gate of pushSettingsSource, exposes
 * the value as a LoadResult state flow that starts in Loading, and writes user toggles back
 * through the same gate. After the first read, the value is read again whenever the session moves
 * to STARTED. Failures in coroutines launched with exceptionHandler are logged and turned into
 * retry events.
 */
package inv.feature.notification.feed.impl.presentation.viewmodel

import notification.feed.analytics.CyvoNiaAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.auth.session.api.domain.SessionState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.Logger2
import app.push.FeedDotStateHolder
import app.result2.LoadResult
import app.session.SessionManager2

class NotificationsSettingsViewModel(
    private val pushSettingsSource: FeedDotStateHolder,
    val analytics: CyvoNiaAnalytics,
    private val sessionProvider: SessionManager2
) : ViewModel() {

    private val pushState = MutableStateFlow<LoadResult<Boolean>>(LoadResult(LoadResult.Loading))
    val pushStateFlow = pushState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until a collector of retryEvents takes the event, and
     * each event reaches only one collector.
     */
    private val retryChannel = Channel<Unit>()
    val retryEvents = retryChannel.receiveAsFlow()

    private var sessionState: SessionState? = null

    private val exceptionHandler = ErrorHandler(vm = this)

    private var pushJob: Job? = null

    init {
        viewModelScope.launch(exceptionHandler) {
            actualizeOperationPushProps()
            subscribeOnSessionState()
        }
    }

    private suspend fun actualizeOperationPushProps() {
        val isPushOnInSystemSettings = pushSettingsSource.gate.isEnabled()
        pushState.emit(LoadResult(isPushOnInSystemSettings))
    }

    private suspend fun subscribeOnSessionState() {
        sessionProvider.state.collect { state ->
            handleSessionState(state = state)
        }
    }

    private suspend fun handleSessionState(state: SessionState) {
        val prevState = sessionState

        // The first session state is only recorded. The value is read again only on a change into
        // STARTED from a different known state: null to STARTED is skipped, while any other state
        // to STARTED triggers a refresh.
        if (state != SessionState.STARTED || prevState == null || prevState == state) {
            // Do nothing
        } else {
            actualizeOperationPushProps()
        }

        this.sessionState = state
    }

    fun updateTradeOpsPush(enable: Boolean) {
        val currentState = pushState.value.value

        // A toggle equal to the current value does nothing: no analytics and no write.
        if (currentState != enable) {
            analytics.trackTradingNotificationsToggle(enable)

            // Cancels the previous toggle job, so with quick repeated toggles only the latest job
            // is left running.
            pushJob?.cancel()
            pushJob = viewModelScope.launch(exceptionHandler) {
                pushSettingsSource.gate.setEnabled(enable)
                pushState.emit(LoadResult(enable))
            }.apply { start() }
        }
    }

    private class ErrorHandler(
        private val vm: NotificationsSettingsViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * handleException cannot suspend, so the retry event is sent from a new coroutine.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.root.errorWithThrowable(exception, exception.message)

            vm.viewModelScope.launch {
                vm.retryChannel.send(Unit)
            }
        }
    }
}
