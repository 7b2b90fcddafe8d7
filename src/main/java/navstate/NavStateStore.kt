package navstate

import app.navstate.NavAction

import inv.convey.state.RootNavState

/**
 * Read access to the root navigation state, and dispatching of navigation actions.
 */
interface NavStateStore {
    val state: RootNavState

    fun dispatch(navAction: NavAction)
}
