package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inappupdate.state.InAppUpdateState
import app.update.AppUpdateConfig
import event.InAppUpdateEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import updatestatus.UpdateController
import updatestatus.UpdateStatusHandler

/**
 * View model of the blocking update screen: starts the update (the download from the CDN, or the
 * update through the host) and takes a back press as the user declining the update.
 */
class UpdateViewModel(
    val repository: InAppUpdateState,
    private val controller: UpdateController,
    private val statusHandler: UpdateStatusHandler,
    private val config: AppUpdateConfig,
) : ViewModel() {

    val events = Channel<InAppUpdateEvent>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            for (event in events) {
                when (event) {
                    InAppUpdateEvent.BackPressed -> statusHandler.onUpdateDeclined()
                }
            }
        }
    }

    fun startUpdate() {
        if (config.isUpdateFromCdnEnabled) {
            controller.startDownload()
        } else {
            controller.startUpdate()
        }
    }
}
