package app.workflow.state

import android.util.Log
import ui.refresh.Refreshable

/**
 * The widgets handler that every state editor shares: when an event needs the shown screen's data
 * and its widgets are not ready, no request is sent and this records that the step waits for input.
 */
object WidgetsNotReadyRefresher : Refreshable {
    override fun refresh() {
        Log.d("WorkflowStateEditor", "widgets are not ready; the event waits for their input")
    }
}
