package updatestatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.ConflatedEventBusItem
import app.notification.model.Notification
import app.store.StorePackageInfo
import appupdate2.UpdateNotificationFactory
import inappupdate.InAppUpdateState
import inv.util.flow.ConflatedEventBus

/**
 * View model of the update screens. Starts the update that was found: the host receives it on the
 * shared bus, and the returned notification tells the user that the update is available. Starts
 * the download from the CDN, and holds the stores the update can be taken from.
 */
class UpdateController(
    private val inAppUpdateState: InAppUpdateState,
    private val notificationFactory: UpdateNotificationFactory,
    private val eventBus: ConflatedEventBus<ConflatedEventBusItem>,
) : ViewModel() {

    /** The stores installed on the device that the update can be taken from. */
    val storeSource: InAppUpdateState
        get() = inAppUpdateState

    val storesState = MutableLiveData<List<StorePackageInfo>>()

    val stores: LiveData<List<StorePackageInfo>> = storesState

    /** Reading the snapshot queues the download; a failure is tracked, not thrown. */
    fun startDownload() {
        inAppUpdateState.snapshot
    }

    fun startUpdate(): Notification {
        eventBus.post(ConflatedEventBusItem.Update(inAppUpdateState.updateInfo))
        return notificationFactory.createAvailableNotification()
    }
}
