package updatestatus

import app.events2.ConflatedEventBusItem
import inappupdate.InAppUpdateState
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.util.flow.ConflatedEventBus

/**
 * Handles the user's answer to an update alert: declining an update that blocks the app (app or
 * OS version) asks the host, through the shared bus, to close; declining a warning does nothing.
 */
class UpdateStatusHandler(
    private val inAppUpdateState: InAppUpdateState,
    private val eventBus: ConflatedEventBus<ConflatedEventBusItem>,
) {

    fun onUpdateDeclined() {
        val result = inAppUpdateState.updateResult
        if (result != InAppUpdate.Result.UP_TO_DATE && result != InAppUpdate.Result.APP_WARNING) {
            eventBus.post(ConflatedEventBusItem.Finish)
        }
    }
}
