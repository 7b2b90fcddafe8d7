/*
 * Shows connection alerts while the activity is at least started. invoke restarts collection of
 * the connection interactor's status flow each time the activity reaches STARTED and cancels it
 * when the activity drops below that state. Each emitted status is passed to showConnectionAlert.
 */
package ru.melrano.sberinvestor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.FlowCollector

class InternetConnectionSubscription(
    private val activity: NavHostActivity,
) {

    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the activity is destroyed, so invoke does not return
        // before then.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InternetStatusCollectorJob(activity).run()
        }
    }

    private class InternetStatusCollectorJob(
        private val activity: NavHostActivity,
    ) {

        suspend fun run() {
            val internetStatusSharedFlow = activity.navHostViewModel.connectionInteractor.statusFlow
            internetStatusSharedFlow.collect(InternetStatusCollector(activity))
        }

        private class InternetStatusCollector(
            private val activity: NavHostActivity,
        ) : FlowCollector<ConnectionInteractor.InternetStatus> {
            override suspend fun emit(value: ConnectionInteractor.InternetStatus) {
                activity.showConnectionAlert(value)
            }
        }
    }

}
