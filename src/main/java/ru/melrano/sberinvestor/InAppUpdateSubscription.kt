/*
 * Routes in-app update events to the activity's update dispatcher. run suspends while it collects
 * the flow, and each event closes the activity, opens the blocked screen with its blocked
 * parameters, or starts an update with its update info.
 */
package ru.melrano.sberinvestor

import app.events2.ConflatedEventBusItem
import inv.feature.inappupdate.api.presentation.navigation.InAppUpdateBlockedScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.navigateForward

class InAppUpdateSubscription(
    private val flow: Flow<ConflatedEventBusItem>,
    private val activity: NavHostActivity,
) {

    suspend fun run() {
        flow.collect(InAppUpdateEventCollector(activity))
    }

    /**
     * Collects events for In-App Update blocking logic.
     */
    private class InAppUpdateEventCollector(
        private val activity: NavHostActivity,
    ) : FlowCollector<ConflatedEventBusItem> {
        override suspend fun emit(value: ConflatedEventBusItem) {
            // The dispatcher is read from the activity again for every event rather than being
            // captured when the collector is built.
            val dispatcher = activity.inAppUpdateEventDispatcher
            when (value) {
                ConflatedEventBusItem.Finish -> dispatcher.activity.finish()
                is ConflatedEventBusItem.Blocked ->
                    dispatcher.dialogFactory.navigateForward(InAppUpdateBlockedScreen(value.blockedParams))
                is ConflatedEventBusItem.Update -> dispatcher.startUpdate(value.updateInfo)
            }
        }
    }

}
