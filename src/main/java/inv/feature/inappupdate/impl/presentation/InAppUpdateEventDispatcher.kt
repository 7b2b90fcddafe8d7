/*
 * Handles in-app update events for an activity. It starts the update through the activity-scoped
 * InAppUpdateState and, when CDN updates are enabled, watches the "UpdateDownload" unique work
 * that the repository enqueues. A finished download that outputs a content URI launches the system
 * package installer, and a failed one shows a warning snackbar. Both cases prune finished work so
 * the same result is not handled again.
 */
package inv.feature.inappupdate.impl.presentation

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import appupdate2.UpdateNotificationFactory
import ui.navhost.NavStateBridge
import navstate.NavStateStore
import notification.Notification
import ru.melrano.investor.R
import app.update.AppUpdateConfig
import app.inappupdate.state.InAppUpdateState
import logging.Logger2
import org.koin.android.scope.AndroidScopeComponent
import app.snackbar.Snackbar as DsSnackbar
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

internal class InAppUpdateEventDispatcher(
    val activity: AppCompatActivity,
    dialogFactory: NavStateBridge,
    private val updateFlow: AppUpdateConfig,
    private val stateProvider: UpdateNotificationFactory,
) {

    val dialogFactory: NavStateStore = dialogFactory

    private val workObserver: WorkManager = WorkManager.getInstance(activity)

    private fun showErrorMessage(notification: Notification) {
        // The !! makes a missing drawable resource throw NullPointerException rather than show a
        // snackbar without an icon.
        val drawable = CommonUtils2.tintDrawable(
            ContextCompat.getDrawable(activity, R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
            ThemeAttrs.resolveColor(R.attr.ds_iconWarning, activity)
        )

        DsSnackbar.make(
            9,
            activity.findViewById(android.R.id.content),
            notification.message
        ).apply {
            setDuration(0)
            setIcon(drawable)
        }.show()
    }

    /**
     * Starts the update that the event announced, through the update state of the activity's
     * scope.
     */
    fun startUpdate(updateInfo: Any?) {
        Logger2.root.info("starting update: %s", updateInfo)
        (activity as AndroidScopeComponent).scope.get<InAppUpdateState>(InAppUpdateState::class, null, null).startUpdate()
    }

    fun subscribeWorkManager(owner: LifecycleOwner) {
        if (updateFlow.isUpdateFromCdnEnabled()) {
            // The observer is tied to the owner's lifecycle, and LiveData delivers the current
            // list again to a new active observer, which is why handled results are pruned.
            workObserver.getWorkInfosForUniqueWorkLiveData("UpdateDownload").observe(owner) { listOfWork ->
                listOfWork.firstOrNull { workInfo ->
                    workInfo.state.isFinished
                }?.outputData?.getString("CONTENT_URI")?.let { contentUri ->
                    activity.startActivity(
                        Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.parse(contentUri)).apply {
                            // Assigns the flags rather than adding to them, granting the installer
                            // read access to the worker's content URI.
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        })
                    workObserver.pruneWork()
                }

                // This is checked separately from the success path on the same emission, so a list
                // that holds both a usable result and a failure triggers both the installer and
                // the error message.
                if (listOfWork.any { workInfo ->
                        workInfo.state == WorkInfo.State.FAILED
                    }) {
                    showErrorMessage(stateProvider.createDownloadingNotification())
                    workObserver.pruneWork()
                }
            }
        }
    }
}
