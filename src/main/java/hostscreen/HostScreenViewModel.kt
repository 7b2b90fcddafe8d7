package hostscreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * State of the host screen that its child screens can ask for through the host.
 */
class HostScreenViewModel : ViewModel() {

    val appUpdate = AppUpdateRequests()

    /**
     * Requests to show the app update: a screen calls show(), the host collects them and opens
     * the update screen once for each.
     */
    class AppUpdateRequests {
        private val mutableRequests = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        val requests: SharedFlow<Unit> = mutableRequests.asSharedFlow()

        fun show() {
            mutableRequests.tryEmit(Unit)
        }
    }
}
