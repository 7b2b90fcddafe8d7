package app.navigation4

import app.navstate.NavAction
import dialognav.DialogNavReducer
import inv.convey.action.Back
import inv.convey.action.DismissDialog
import inv.convey.action.ShowDialog
import inv.convey.state.DialogNavState
import inv.convey.state.RootNavState

class RootNavReducer(rootReducer: RootNavReducer2) : Reducer<RootNavState> {

    private val rootReducer: Reducer<RootNavState> = rootReducer

    private val dialogReducer: Reducer<DialogNavState> = DialogNavReducer()

    /** Over a [RootNavReducer2] made with [mode]. */
    constructor(mode: Int) : this(RootNavReducer2(mode))


    override fun reduce(
        state: RootNavState,
        action: NavAction
    ): RootNavState = when {
        action is ShowDialog || action == DismissDialog ->
            state.copy(dialogState = dialogReducer.reduce(state.dialogState, action))

        action is Back -> when {
            state.dialogState.queue.isEmpty() ->
                rootReducer.reduce(state, action)

            else ->
                state.copy(
                    dialogState = dialogReducer.reduce(
                        state.dialogState,
                        DismissDialog
                    )
                )
        }

        state.dialogState.queue.isEmpty() ->
            rootReducer.reduce(state, action)

        else -> {
            val newState =
                state.copy(dialogState = DialogNavState.emptyState)

            rootReducer.reduce(newState, action)
        }
    }
}
