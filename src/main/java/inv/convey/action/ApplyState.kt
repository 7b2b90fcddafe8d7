package inv.convey.action

import app.navstate.NavAction
import inv.convey.state.RootNavState

/**
 * Replaces the whole root navigation state with [state].
 */
internal data class ApplyState(
    @JvmField val state: RootNavState,
) : NavAction
