package entryevents

import android.net.Uri

/**
 * The alert that the entry screen shows once on start (EnterAppViewModel.alertFlow): a message
 * handed in with the screen, the in-app update warning, or the app stability notice.
 */
sealed interface AlertEvent

data class NotificationAlert(val title: String?, val message: String?) : AlertEvent

object InAppUpdateAlert : AlertEvent

data class StabilityAlert(val title: String?, val message: String?) : AlertEvent

/**
 * Where the entry screen goes next (EnterAppViewModel.screenFlow): back to the app's stacks, or
 * on to the deeplink it was opened with.
 */
sealed class RouterEvent {
    object Back : RouterEvent()

    data class Deeplink(val uri: Uri) : RouterEvent()
}
