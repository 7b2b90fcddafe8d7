/*
 * Decides once, when the ViewModel is created, which startup alert the entry screen shows, and
 * decides where to route afterwards. alertFlow checks the alerts in a fixed order: first a
 * notification message carried by the screen, then an in-app update warning, then service
 * instability. It publishes only the first one that applies. It also writes to loadingState: true
 * when an alert was emitted, false when none applies. screenFlow is independent of the alerts and
 * routes either to the screen's deeplink or back.
 */
package inv.feature.entrypoint.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.config.availability.AvailabilityProvider
import app.ui2.ViewCallback

import enterapp.AlertEvent
import entryevents.NotificationAlert
import entryevents.InAppUpdateAlert
import entryevents.RouterEvent
import enterapp.StabilityAlert

import inappupdate.InAppUpdateState

import inv.feature.entrypoint.presentation.navigation.EnterAppProxyFragmentScreen
import inv.feature.inappupdate.api.domain.model.InAppUpdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

internal class EnterAppViewModel(
    private val notice: AvailabilityProvider,
    private val inAppUpdate: InAppUpdateState,
    private val navigator: ViewCallback,
    private val screen: EnterAppProxyFragmentScreen,
) : ViewModel() {

    /**
     * With replay = 1, a collector that subscribes after alertFlow has finished still receives the
     * last value; until alertFlow writes, there is nothing to replay.
     */
    val loadingState = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * This is the same MutableSharedFlow instance, not a read-only view, so collectors of either
     * property see identical values.
     */
    val loadingEvents = loadingState

    // Emits at most one alert, then reports whether an alert was shown.
    val alertFlow: SharedFlow<AlertEvent> = flow {
        if (screen.message != null) {
            // Runs only in the notification branch and before the alert is emitted.
            navigator.onComplete()
            emit(
                NotificationAlert(
                    title = screen.message?.title,
                    message = screen.message?.body
                )
            )
            loadingState.emit(true)
        } else if (inAppUpdate.updateResult == InAppUpdate.Result.APP_WARNING && inAppUpdate.isReady) {
            emit(InAppUpdateAlert)
            loadingState.emit(true)
        } else if (!notice.stability.isStable) {
            emit(
                StabilityAlert(
                    title = notice.stability.title,
                    message = notice.stability.text
                )
            )
            loadingState.emit(true)
        } else {
            loadingState.emit(false)
        }
    }.shareIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        replay = 1,
    )

    /**
     * This is a cold flow: each collection rereads screen.deeplink and emits exactly one event.
     */
    val screenFlow: Flow<RouterEvent> = flow {
        val deeplink = screen.deeplink
        if (deeplink != null) {
            emit(RouterEvent.Deeplink(deeplink))
        } else {
            emit(RouterEvent.Back)
        }
    }

}
