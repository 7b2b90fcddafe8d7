package dialognav

import app.navigation4.Reducer
import app.navstate.NavAction
import inv.convey.action.DismissDialog
import inv.convey.action.ShowDialog
import inv.convey.state.DialogNavState

/**
 * Keeps the dialog queue ordered by priority: a new dialog goes before the first dialog of lower
 * priority that is not being shown, and dismissing takes away the first dialog.
 */
class DialogNavReducer : Reducer<DialogNavState> {

    override fun reduce(state: DialogNavState, navAction: NavAction): DialogNavState {
        val queue = state.queue
        return when (navAction) {
            is ShowDialog -> {
                val index = queue.indexOfFirst { dialog ->
                    dialog.priority < navAction.dialog.priority && !(dialog.hasExtras() && dialog.extras.isDialogShowing())
                }
                val updated = queue.toMutableList()
                updated.add(if (index == -1) queue.size else index, navAction.dialog)
                DialogNavState(updated)
            }
            DismissDialog -> if (queue.size <= 1) DialogNavState.emptyState else DialogNavState(queue.drop(1))
            else -> state
        }
    }
}
