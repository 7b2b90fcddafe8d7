package updatestatus

import app.events2.ConflatedEventBusItem
import app.notification.model.Notification
import appupdate2.UpdateNotificationFactory
import inappupdate.InAppUpdateState
import inv.util.flow.ConflatedEventBus

/**
 * Starts the update that was found: the host receives it on the shared bus, and the returned
 * notification tells the user that the update is available.
 */
class UpdateController(
    private val inAppUpdateState: InAppUpdateState,
    private val notificationFactory: UpdateNotificationFactory,
    private val eventBus: ConflatedEventBus<ConflatedEventBusItem>,
) {

    fun startUpdate(): Notification {
        eventBus.post(ConflatedEventBusItem.Update(inAppUpdateState.updateInfo))
        return notificationFactory.createAvailableNotification()
    }
}
