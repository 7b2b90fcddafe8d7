package app.navigation4

import app.navstate.NavAction
import inv.convey.action.Back
import inv.convey.state.RootNavState

class BackCallbackReducer(
    private val reducer: Reducer<RootNavState>,
    private val onUnchanged: (RootNavState) -> Unit
) : Reducer<RootNavState> {

    override fun reduce(
        state: RootNavState,
        action: NavAction
    ): RootNavState {
        return if (action is Back) {
            val newState = reducer.reduce(state, action)
            if (newState == state) onUnchanged(newState)
            return newState
        } else {
            reducer.reduce(state, action)
        }
    }
}
