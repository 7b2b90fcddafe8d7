package inv.convey.action

import app.navstate.NavAction

/**
 * Several actions dispatched as one: they are reduced in order, each on the state the one before
 * left, and the store publishes only the final state.
 */
data class Batch(
    @JvmField val actions: List<NavAction>,
) : NavAction
